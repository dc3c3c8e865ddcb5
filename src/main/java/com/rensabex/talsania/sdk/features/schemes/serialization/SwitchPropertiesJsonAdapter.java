/*
 * Converts SwitchProperties to and from a JSON object whose only recognised key is "SwitchEntry".
 * The nested value goes through a SwitchesSchemaEntry adapter that the constructor gets from Moshi
 * once. Reading fails unless "SwitchEntry" is present and non-null, and any other key is skipped.
 * Writing emits exactly that one key.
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

public final class SwitchPropertiesJsonAdapter extends JsonAdapter<SwitchProperties> {
  private final JsonReader.Options options;

  private final JsonAdapter<SwitchesSchemaEntry> entryAdapter;

  public SwitchPropertiesJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options;
    // With a single-entry key table, selectName returns 0 for "SwitchEntry" and -1 for any other
    // key.
    options = JsonReader.Options.of("SwitchEntry");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    JsonAdapter<SwitchesSchemaEntry> adapter;
    adapter = moshi.adapter(SwitchesSchemaEntry.class, SetsKt.emptySet(), "entry");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.entryAdapter = adapter;
  }

  @Override
  public SwitchProperties fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    SwitchesSchemaEntry entry;
    entry = null;
    for (; reader.hasNext();) {
      int index;
      index = reader.selectName(this.options);
      if (index != -1) {
        if (index != 0) continue;
        entry = this.entryAdapter.fromJson(reader);
        if (entry == null) {
          JsonDataException e;
          // The error names both the Java property "entry" and the JSON key "SwitchEntry", because
          // the two differ.
          e = Util.unexpectedNull("entry", "SwitchEntry", reader);
          Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
          throw e;
        }
        continue;
      }
      // Both the unmatched name and its whole value, nested objects included, are consumed before
      // the next key is read.
      reader.skipName();
      reader.skipValue();
    }
    reader.endObject();
    // Covers an object such as {} that has no "SwitchEntry" key.
    if (entry == null) {
      JsonDataException e;
      e = Util.missingProperty("entry", "SwitchEntry", reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
      throw e;
    }
    return new SwitchProperties(entry);
  }

  @Override
  public void toJson(JsonWriter writer, SwitchProperties ties) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (ties == null)
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("SwitchEntry");
    this.entryAdapter.toJson(writer, ties.getEntry());
    writer.endObject();
  }

  @Override
  public String toString() {
    String string;
    // 38 = 21 prefix characters + 16 for "SwitchProperties" + 1 for ")".
    StringBuilder builder = new StringBuilder(38);
    builder.append("GeneratedJsonAdapter(");
    builder.append("SwitchProperties");
    builder.append(')');
    string = builder.toString();
    Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
    return string;
  }
}
