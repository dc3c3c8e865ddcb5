/*
 * Converts EnumProperty to and from a JSON object with keys propertyEntryName and zclMessages.
 * fromJson reads the keys in any order and accepts a missing or null propertyEntryName. It fails
 * when zclMessages is null or absent, and otherwise calls the constructor. toJson writes both keys
 * in that order through the same two adapters.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class EnumPropertyJsonAdapter extends JsonAdapter<EnumProperty> {
   private final JsonReader.Options options;
   private final JsonAdapter stringAdapter;
   private final JsonAdapter listAdapter;

   public EnumPropertyJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options jsonOptions = JsonReader.Options.of("propertyEntryName", "zclMessages");
      Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(...)");
      this.options = jsonOptions;
      // The third argument labels the field in Moshi's adapter-lookup errors. The JSON key
      // actually read is propertyEntryName, taken from options.
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "propertyNameRef");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "zclMessages");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.listAdapter = adapter;
   }

   @Override
   public EnumProperty fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String propertyEntryName = null;
      List zclMessages = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // Unknown keys are skipped along with their values. A repeated known key keeps its
            // last value.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // There is no null check here: a JSON null and a missing key both leave
               // propertyEntryName null, which the constructor accepts.
               propertyEntryName = (String)this.stringAdapter.fromJson(reader);
               break;
            case 1:
               zclMessages = (List)this.listAdapter.fromJson(reader);
               // A null list fails immediately. The error names both the property and the JSON key
               // as zclMessages.
               if (zclMessages == null) {
                  JsonDataException unexpected = Util.unexpectedNull("zclMessages", "zclMessages", reader);
                  Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(...)");
                  throw unexpected;
               }
         }
      }

      reader.endObject();
      // An absent zclMessages is reported with missingProperty only after endObject has consumed
      // the whole object.
      if (zclMessages == null) {
         JsonDataException missing = Util.missingProperty("zclMessages", "zclMessages", reader);
         Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(...)");
         throw missing;
      } else {
         return new EnumProperty(propertyEntryName, zclMessages);
      }
   }

   @Override
   public void toJson(JsonWriter writer, EnumProperty value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Null input is refused rather than serialized; nullSafe() provides that handling.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("propertyEntryName");
         this.stringAdapter.toJson(writer, value_.getPropertyEntryName());
         writer.name("zclMessages");
         this.listAdapter.toJson(writer, value_.getZclMessages());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 34 = 21 prefix characters + 12 for EnumProperty + 1 closing parenthesis.
      StringBuilder builder = new StringBuilder(34);
      builder.append("GeneratedJsonAdapter(");
      builder.append("EnumProperty");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      return result;
   }
}
