/*
 * Converts SwitchesScheme objects to and from a JSON object with the keys "properties" and
 * "mobileTool". The nested properties go through a SwitchProperties adapter and the string through
 * a String adapter, both taken from Moshi once in the constructor. fromJson requires "properties"
 * to be present and non-null but accepts a missing or null "mobileTool", which the SwitchesScheme
 * constructor allows. toJson writes both keys in a fixed order.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchesSchemeJsonAdapter extends JsonAdapter<SwitchesScheme> {
  /**
   * Index 0 of this table is "properties" and index 1 is "mobileTool"; the branches in fromJson
   * rely on that order.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<SwitchProperties> propertiesAdapter;

  private final JsonAdapter<String> mobileToolAdapter;

  public SwitchesSchemeJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options;
    options = JsonReader.Options.of("properties", "mobileTool");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    JsonAdapter<SwitchProperties> adapter;
    adapter = moshi.adapter(SwitchProperties.class, SetsKt.emptySet(), "properties");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.propertiesAdapter = adapter;
    JsonAdapter<String> adapter1;
    adapter1 = moshi.adapter(String.class, SetsKt.emptySet(), "mobileTool");
    Intrinsics.checkNotNullExpressionValue(adapter1, "adapter(...)");
    this.mobileToolAdapter = adapter1;
  }

  @Override
  public SwitchesScheme fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    SwitchProperties properties;
    properties = null;
    String mobileTool;
    mobileTool = null;
    for (; reader.hasNext();) {
      int index;
      index = reader.selectName(this.options);
      if (index != -1) {
        if (index != 0) {
          if (index != 1) continue;
          // An absent key and a JSON null both leave mobileTool null, which matches the nullable
          // field.
          mobileTool = this.mobileToolAdapter.fromJson(reader);
          continue;
        }
        properties = this.propertiesAdapter.fromJson(reader);
        // An explicit "properties": null fails immediately with a JsonDataException.
        if (properties == null) {
          JsonDataException e;
          e = Util.unexpectedNull("properties", "properties", reader);
          Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
          throw e;
        }
        continue;
      }
      // Unrecognised keys are skipped along with their values; for example,
      // {"v":2,"properties":{...}} reads only properties.
      reader.skipName();
      reader.skipValue();
    }
    reader.endObject();
    // Reached when "properties" never appeared, as in {"mobileTool":"x"}.
    if (properties == null) {
      JsonDataException e;
      e = Util.missingProperty("properties", "properties", reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
      throw e;
    }
    return new SwitchesScheme(properties, mobileTool);
  }

  @Override
  public void toJson(JsonWriter writer, SwitchesScheme scheme) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null object is refused instead of written as JSON null; wrap this adapter with nullSafe()
    // when null must be written.
    if (scheme == null)
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("properties");
    this.propertiesAdapter.toJson(writer, scheme.getProperties());
    writer.name("mobileTool");
    this.mobileToolAdapter.toJson(writer, scheme.getMobileTool());
    writer.endObject();
  }

  @Override
  public String toString() {
    String string;
    // 36 = 21 prefix characters + 14 for "SwitchesScheme" + 1 for ")".
    StringBuilder builder = new StringBuilder(36);
    builder.append("GeneratedJsonAdapter(");
    builder.append("SwitchesScheme");
    builder.append(')');
    string = builder.toString();
    Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
    return string;
  }
}
