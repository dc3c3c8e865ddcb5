/*
 * Converts SensorsScheme objects to and from a JSON object with the keys "properties" and
 * "mobileTool". The constructor gets one nested adapter per field from the Moshi instance and
 * caches the key table, so fromJson and toJson only delegate to those. Reading requires
 * "properties" to be present and non-null, lets "mobileTool" stay null, and skips any other key.
 * Writing emits both keys in a fixed order.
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

public final class SensorsSchemeJsonAdapter extends JsonAdapter<SensorsScheme> {
  /**
   * Key table used by selectName: index 0 is "properties" and index 1 is "mobileTool". The order
   * here must agree with the branches in fromJson.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<SensorProperties> propertiesAdapter;

  private final JsonAdapter<String> mobileToolAdapter;

  public SensorsSchemeJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options;
    options = JsonReader.Options.of("properties", "mobileTool");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    JsonAdapter<SensorProperties> adapter;
    // The third argument is the field name Moshi puts in its error message if it cannot find an
    // adapter for SensorProperties.
    adapter = moshi.adapter(SensorProperties.class, SetsKt.emptySet(), "properties");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.propertiesAdapter = adapter;
    JsonAdapter<String> adapter1;
    adapter1 = moshi.adapter(String.class, SetsKt.emptySet(), "mobileTool");
    Intrinsics.checkNotNullExpressionValue(adapter1, "adapter(...)");
    this.mobileToolAdapter = adapter1;
  }

  @Override
  public SensorsScheme fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    SensorProperties properties;
    properties = null;
    String mobileTool;
    mobileTool = null;
    // Keys may arrive in any order, and a repeated key overwrites the value read earlier.
    for (; reader.hasNext();) {
      int index;
      index = reader.selectName(this.options);
      if (index != -1) {
        if (index != 0) {
          if (index != 1) continue;
          // No null check here, so a JSON null and an absent key both leave mobileTool null.
          mobileTool = this.mobileToolAdapter.fromJson(reader);
          continue;
        }
        properties = this.propertiesAdapter.fromJson(reader);
        // An explicit null for "properties" fails at once, before the rest of the object is read.
        if (properties == null) {
          JsonDataException e;
          e = Util.unexpectedNull("properties", "properties", reader);
          Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
          throw e;
        }
        continue;
      }
      // Unknown keys (selectName returned -1) are consumed, name and value, so the loop stays in
      // step with the stream. For example, {"x":1,"properties":{...}} skips x and still reads
      // properties.
      reader.skipName();
      reader.skipValue();
    }
    reader.endObject();
    // Reached when the key never appeared. The exception carries the reader's path, which locates
    // the object in the input.
    if (properties == null) {
      JsonDataException e;
      e = Util.missingProperty("properties", "properties", reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
      throw e;
    }
    return new SensorsScheme(properties, mobileTool);
  }

  @Override
  public void toJson(JsonWriter writer, SensorsScheme scheme) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null object is refused rather than written as JSON null; callers who need null must wrap
    // this adapter with nullSafe().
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
    // Capacity 35 is exact: "GeneratedJsonAdapter(" has 21 characters, "SensorsScheme" has 13 and
    // ")" has 1.
    StringBuilder builder = new StringBuilder(35);
    builder.append("GeneratedJsonAdapter(");
    builder.append("SensorsScheme");
    builder.append(')');
    string = builder.toString();
    Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
    return string;
  }
}
