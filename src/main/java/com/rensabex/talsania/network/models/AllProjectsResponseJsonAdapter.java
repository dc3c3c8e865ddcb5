/*
 * Moshi adapter that reads and writes AllProjectsResponse as an object with one "shadows" key.
 * fromJson walks the object's names, skips unknown keys and requires "shadows" to appear with a
 * non-null value. toJson writes that key from getIds through the list adapter.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.internal.Util;

public final class AllProjectsResponseJsonAdapter extends JsonAdapter<AllProjectsResponse> {
   private final JsonReader.Options options;
   private final JsonAdapter idsAdapter;

   public AllProjectsResponseJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options names = JsonReader.Options.of(new String[]{"shadows"});
      Intrinsics.checkNotNullExpressionValue(names, "of(...)");
      this.options = names;
      // The list adapter is resolved once, for List<String> with no qualifiers, and both fromJson
      // and toJson reuse it.
      JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "ids");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.idsAdapter = adapter;
   }

   @Override
   public String toString() {
      // Capacity 41 is the exact length: 21 characters for "GeneratedJsonAdapter(", 19 for
      // "AllProjectsResponse" and 1 for the closing parenthesis.
      String text = (new StringBuilder(41)).append("GeneratedJsonAdapter(").append("AllProjectsResponse").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
      return text;
   }

   @Override
   public AllProjectsResponse fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      List ids = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // selectName returns -1 for any name not in options. Both that name and its whole value
         // are skipped, so extra keys, even nested objects, never fail the read.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            List value = (List)this.idsAdapter.fromJson(reader);
            // An explicit JSON null fails here at once with unexpectedNull, whereas a missing key
            // fails only after the object ends.
            if (value == null) {
               JsonDataException e = Util.unexpectedNull("ids", "shadows", reader);
               Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
               throw e;
            }

            // If "shadows" repeats, the later value replaces the earlier one.
            ids = value;
         default:
         }
      }

      reader.endObject();
      if (ids == null) {
         JsonDataException e = Util.missingProperty("ids", "shadows", reader);
         Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
         throw e;
      } else {
         return new AllProjectsResponse(ids);
      }
   }

   @Override
   public void toJson(JsonWriter writer, AllProjectsResponse value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("shadows");
         this.idsAdapter.toJson(writer, value_.getIds());
         writer.endObject();
      }
   }
}
