/*
 * Reads and writes SensorsSchemaEntry as a JSON object with one required key, "enum". Its array is
 * parsed by a List<SensorScheme> adapter fetched from Moshi once in the constructor, so each item
 * is handled by whatever adapter Moshi supplies for SensorScheme. fromJson skips other keys and
 * throws a JsonDataException when "enum" is null or missing. toJson writes only that key.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SensorsSchemaEntryJsonAdapter extends JsonAdapter<SensorsSchemaEntry> {
   private final Options options;
   private final JsonAdapter listAdapter;

   public SensorsSchemaEntryJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      Options names = Options.of("enum");
      Intrinsics.checkNotNullExpressionValue(names, "of(...)");
      this.options = names;
      ParameterizedType listType = Types.newParameterizedType(List.class, SensorScheme.class);
      Set annotations = SetsKt.emptySet();
      JsonAdapter adapter = moshi.adapter(listType, annotations, "sensors");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.listAdapter = adapter;
   }

   @Override
   public SensorsSchemaEntry fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      List sensors = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         case -1:
            // selectName does not consume an unmatched name, so the name is skipped before its
            // value.
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            sensors = (List)this.listAdapter.fromJson(reader);
            // A JSON null for "enum" stops parsing right away, while an empty array [] is accepted
            // and gives an empty list.
            if (sensors == null) {
               JsonDataException unexpected = Util.unexpectedNull("sensors", "enum", reader);
               Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(...)");
               throw unexpected;
            }
            break;
         }
      }

      reader.endObject();
      // A null here means "enum" never appeared, so {} fails with a missing-property error.
      if (sensors == null) {
         JsonDataException missing = Util.missingProperty("sensors", "enum", reader);
         Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(...)");
         throw missing;
      } else {
         return new SensorsSchemaEntry(sensors);
      }
   }

   @Override
   public void toJson(JsonWriter writer, SensorsSchemaEntry value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("enum");
         // The getter's list is non-null by construction, so an array is always written, possibly
         // an empty one.
         this.listAdapter.toJson(writer, value_.getSensors());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 40 is the exact length of "GeneratedJsonAdapter(SensorsSchemaEntry)": 21 + 18 + 1.
      StringBuilder builder = new StringBuilder(40);
      String result = builder.append("GeneratedJsonAdapter(").append("SensorsSchemaEntry").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      return result;
   }
}
