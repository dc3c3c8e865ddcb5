/*
 * Reads and writes Metadata as a JSON object with one key, "schemas", a list of strings handled by
 * an adapter fetched from Moshi once in the constructor. fromJson skips unknown keys and records
 * in a bit mask whether "schemas" was seen. It calls the public constructor when the key was seen,
 * and otherwise a cached reflective constructor that receives the mask. toJson always writes the
 * key, whatever the list holds.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MetadataJsonAdapter extends JsonAdapter<Metadata> {
   /**
    * Index 0 of these names is the case 0 branch in fromJson, so the names and the switch must
    * change together.
    */
   private final Options options;
   private final JsonAdapter listAdapter;
   /**
    * Filled by the first read that lacks "schemas" and reused after that; volatile so other
    * threads see the stored constructor.
    */
   private volatile Constructor constructor;

   public MetadataJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      Options names = Options.of("schemas");
      Intrinsics.checkNotNullExpressionValue(names, "of(...)");
      this.options = names;
      ParameterizedType listType = Types.newParameterizedType(List.class, String.class);
      Set annotations = SetsKt.emptySet();
      JsonAdapter adapter = moshi.adapter(listType, annotations, "schemas");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.listAdapter = adapter;
   }

   @Override
   public Metadata fromJson(JsonReader reader) throws IOException {
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         // All bits set means every argument is absent. Bit 0 stands for "schemas" and is cleared
         // once that key is read, so -1 & -2 leaves -2.
         int mask0 = -1;
         List schemas = null;

         while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
               case -1:
                  // selectName returns -1 without consuming an unmatched name, so the name and
                  // then its value are skipped to keep the reader aligned.
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  schemas = (List) this.listAdapter.fromJson(reader);
                  mask0 &= -2;
                  break;
            }
         }

         reader.endObject();
         // mask0 is -2 exactly when "schemas" appeared, even with a JSON null, so the plain
         // constructor is enough.
         if (mask0 == -2) {
            return new Metadata(schemas);
         }

         Constructor localConstructor = this.constructor;
         if (localConstructor == null) {
            localConstructor = Metadata.class.getDeclaredConstructor(List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
            this.constructor = localConstructor;
            Intrinsics.checkNotNullExpressionValue(localConstructor, "also(...)");
         }

         // mask0 is still -1 here, with bit 0 set, which tells the constructor the list was
         // absent; the trailing null fills the marker parameter.
         Object instance = localConstructor.newInstance(schemas, mask0, null);
         Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
         return (Metadata) instance;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public void toJson(JsonWriter writer, Metadata value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("schemas");
         this.listAdapter.toJson(writer, value_.getSchemas());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 30 is the exact length of "GeneratedJsonAdapter(Metadata)": 21 + 8 + 1.
      StringBuilder builder = new StringBuilder(30);
      String result = builder.append("GeneratedJsonAdapter(").append("Metadata").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      return result;
   }

   // Rethrows checked exceptions (reflection, I/O) without wrapping them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
