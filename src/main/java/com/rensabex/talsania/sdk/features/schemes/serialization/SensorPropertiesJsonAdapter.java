/*
 * Reads and writes SensorProperties as a JSON object with one required key, "SwitchEntry". That
 * key is parsed by a SensorsSchemaEntry adapter fetched from Moshi once in the constructor.
 * fromJson skips other keys and throws a JsonDataException both when the key holds null and when
 * it never appears, so a returned object always has an entry. toJson writes the same single key.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SensorPropertiesJsonAdapter extends JsonAdapter<SensorProperties> {
   private final Options options;
   private final JsonAdapter entryAdapter;

   public SensorPropertiesJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      Options names = Options.of("SwitchEntry");
      Intrinsics.checkNotNullExpressionValue(names, "of(...)");
      this.options = names;
      Class entryType = SensorsSchemaEntry.class;
      Set annotations = SetsKt.emptySet();
      JsonAdapter adapter = moshi.adapter(entryType, annotations, "entry");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.entryAdapter = adapter;
   }

   @Override
   public SensorProperties fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      SensorsSchemaEntry entry = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         case -1:
            // selectName leaves an unmatched name unconsumed, so the name is skipped before its
            // value.
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            entry = (SensorsSchemaEntry)this.entryAdapter.fromJson(reader);
            // A present but null value fails here, at the point where it was read. The error names
            // both the property entry and the key SwitchEntry.
            if (entry == null) {
               JsonDataException unexpected = Util.unexpectedNull("entry", "SwitchEntry", reader);
               Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(...)");
               throw unexpected;
            }
            break;
         }
      }

      reader.endObject();
      // A null here means the key never appeared, since a null value would already have thrown.
      if (entry == null) {
         JsonDataException missing = Util.missingProperty("entry", "SwitchEntry", reader);
         Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(...)");
         throw missing;
      } else {
         return new SensorProperties(entry);
      }
   }

   @Override
   public void toJson(JsonWriter writer, SensorProperties value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("SwitchEntry");
         this.entryAdapter.toJson(writer, value_.getEntry());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 38 is the exact length of "GeneratedJsonAdapter(SensorProperties)": 21 + 16 + 1.
      StringBuilder builder = new StringBuilder(38);
      String result = builder.append("GeneratedJsonAdapter(").append("SensorProperties").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      return result;
   }
}
