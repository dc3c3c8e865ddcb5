/*
 * Converts SwitchesSchemaEntry to and from a JSON object whose "enum" key holds an array of
 * SwitchScheme values. The constructor builds the parameterized type List<SwitchScheme> and asks
 * Moshi for a matching list adapter, which in turn handles each element. The list is required:
 * reading throws when "enum" is absent or null and skips any other key. Writing emits that one
 * key.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchesSchemaEntryJsonAdapter extends JsonAdapter<SwitchesSchemaEntry> {
  private final JsonReader.Options options;

  private final JsonAdapter<List<SwitchScheme>> switchesAdapter;

  public SwitchesSchemaEntryJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options;
    options = JsonReader.Options.of("enum");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    JsonAdapter<List<SwitchScheme>> adapter;
    Type listType;
    // A plain List.class would lose the element type. The parameterized type lets Moshi pick an
    // adapter that decodes each array element as a SwitchScheme.
    listType = Types.newParameterizedType(List.class, SwitchScheme.class);
    adapter = moshi.adapter(listType, SetsKt.emptySet(), "switches");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.switchesAdapter = adapter;
  }

  @Override
  public SwitchesSchemaEntry fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    List<SwitchScheme> list;
    list = null;
    for (; reader.hasNext();) {
      int index;
      index = reader.selectName(this.options);
      if (index != -1) {
        if (index != 0) continue;
        // An empty array [] is accepted and yields an empty list; only null is rejected below.
        list = this.switchesAdapter.fromJson(reader);
        if (list == null) {
          JsonDataException e;
          // The Java property is "switches" while the JSON key is "enum", and both appear in the
          // error.
          e = Util.unexpectedNull("switches", "enum", reader);
          Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
          throw e;
        }
        continue;
      }
      reader.skipName();
      reader.skipValue();
    }
    reader.endObject();
    // Thrown for an object with no "enum" key, for example {"other":1}.
    if (list == null) {
      JsonDataException e;
      e = Util.missingProperty("switches", "enum", reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
      throw e;
    }
    return new SwitchesSchemaEntry(list);
  }

  @Override
  public void toJson(JsonWriter writer, SwitchesSchemaEntry schemaEntry) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (schemaEntry == null)
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("enum");
    this.switchesAdapter.toJson(writer, schemaEntry.getSwitches());
    writer.endObject();
  }

  @Override
  public String toString() {
    String string;
    // 41 = 21 prefix characters + 19 for "SwitchesSchemaEntry" + 1 for ")".
    StringBuilder builder = new StringBuilder(41);
    builder.append("GeneratedJsonAdapter(");
    builder.append("SwitchesSchemaEntry");
    builder.append(')');
    string = builder.toString();
    Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
    return string;
  }
}
