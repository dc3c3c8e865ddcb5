/*
 * Reads and writes SensorsDefinitionScheme as a JSON object with one required string key,
 * "mobileTool". It uses a String adapter fetched from Moshi once in the constructor. fromJson
 * skips other keys and throws a JsonDataException if the key holds null or never appears, so a
 * returned scheme always carries a string. toJson writes just that key.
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

public final class SensorsDefinitionSchemeJsonAdapter extends JsonAdapter<SensorsDefinitionScheme> {
   private final Options options;
   private final JsonAdapter stringAdapter;

   public SensorsDefinitionSchemeJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      Options names = Options.of("mobileTool");
      Intrinsics.checkNotNullExpressionValue(names, "of(...)");
      this.options = names;
      Class stringType = String.class;
      Set annotations = SetsKt.emptySet();
      JsonAdapter adapter = moshi.adapter(stringType, annotations, "mobileTool");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.stringAdapter = adapter;
   }

   @Override
   public SensorsDefinitionScheme fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String mobileTool = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         case -1:
            // An unmatched name is not consumed by selectName, so it is skipped along with its
            // value.
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            mobileTool = (String)this.stringAdapter.fromJson(reader);
            // Fails as soon as a null value is read, so an explicit null and a missing key produce
            // different errors.
            if (mobileTool == null) {
               JsonDataException unexpected = Util.unexpectedNull("mobileTool", "mobileTool", reader);
               Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(...)");
               throw unexpected;
            }
            break;
         }
      }

      reader.endObject();
      // Only an absent key can leave the value null at this point, so {} ends here with a
      // missing-property error.
      if (mobileTool == null) {
         JsonDataException missing = Util.missingProperty("mobileTool", "mobileTool", reader);
         Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(...)");
         throw missing;
      } else {
         return new SensorsDefinitionScheme(mobileTool);
      }
   }

   @Override
   public void toJson(JsonWriter writer, SensorsDefinitionScheme value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("mobileTool");
         // The getter cannot return null, since the constructor rejects null, so the String
         // adapter always gets a value.
         this.stringAdapter.toJson(writer, value_.getMobileTool());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 45 is the exact length of "GeneratedJsonAdapter(SensorsDefinitionScheme)": 21 + 23 + 1.
      StringBuilder builder = new StringBuilder(45);
      String result = builder.append("GeneratedJsonAdapter(").append("SensorsDefinitionScheme").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      return result;
   }
}
