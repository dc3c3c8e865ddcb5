/*
 * Reads and writes SwitchesDefinitionScheme as a JSON object with the single key "mobileTool",
 * using a String adapter that the constructor gets from Moshi. Unlike the mobileTool fields read
 * by the SensorsScheme and SwitchesScheme adapters, this value is required: a missing key or an
 * explicit null ends in a JsonDataException. Unknown keys are skipped, and a repeated key keeps
 * its last value.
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

public final class SwitchesDefinitionSchemeJsonAdapter extends JsonAdapter<SwitchesDefinitionScheme> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> mobileToolAdapter;

  public SwitchesDefinitionSchemeJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options;
    options = JsonReader.Options.of("mobileTool");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    JsonAdapter<String> adapter;
    adapter = moshi.adapter(String.class, SetsKt.emptySet(), "mobileTool");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.mobileToolAdapter = adapter;
  }

  @Override
  public SwitchesDefinitionScheme fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String mobileTool;
    mobileTool = null;
    for (; reader.hasNext();) {
      int index;
      index = reader.selectName(this.options);
      if (index != -1) {
        if (index != 0) continue;
        // The String adapter can return null for a JSON null, and the next check turns that into
        // an error.
        mobileTool = this.mobileToolAdapter.fromJson(reader);
        if (mobileTool == null) {
          JsonDataException e;
          e = Util.unexpectedNull("mobileTool", "mobileTool", reader);
          Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
          throw e;
        }
        continue;
      }
      // Skipping both name and value keeps the reader aligned; for example,
      // {"other":[1,2],"mobileTool":"a"} yields mobileTool "a".
      reader.skipName();
      reader.skipValue();
    }
    reader.endObject();
    // Also reached for an empty object {}.
    if (mobileTool == null) {
      JsonDataException e;
      e = Util.missingProperty("mobileTool", "mobileTool", reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
      throw e;
    }
    return new SwitchesDefinitionScheme(mobileTool);
  }

  @Override
  public void toJson(JsonWriter writer, SwitchesDefinitionScheme definitionScheme) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null object is refused rather than written as JSON null; wrap this adapter with nullSafe()
    // to allow null.
    if (definitionScheme == null)
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("mobileTool");
    this.mobileToolAdapter.toJson(writer, definitionScheme.getMobileTool());
    writer.endObject();
  }

  @Override
  public String toString() {
    String string;
    // 46 = 21 prefix characters + 24 for "SwitchesDefinitionScheme" + 1 for ")".
    StringBuilder builder = new StringBuilder(46);
    builder.append("GeneratedJsonAdapter(");
    builder.append("SwitchesDefinitionScheme");
    builder.append(')');
    string = builder.toString();
    Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
    return string;
  }
}
