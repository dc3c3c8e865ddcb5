/*
 * Reads and writes Payload as a JSON object with the keys "$schema", "version" and "enum". The
 * first two go through one shared string adapter and the last through a list-of-strings adapter.
 * fromJson clears one mask bit per key seen and uses the public constructor only when all three
 * appeared. Otherwise it passes the mask to a reflective constructor that is looked up once and
 * cached. toJson writes all three keys in that fixed order.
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

public final class PayloadJsonAdapter extends JsonAdapter<Payload> {
   private final Options options;
   /**
    * Shared by "$schema" and "version", so both keys are read and written with the same String
    * handling.
    */
   private final JsonAdapter stringAdapter;
   private final JsonAdapter listAdapter;
   private volatile Constructor constructor;

   public PayloadJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Positions 0, 1 and 2 are the switch cases in fromJson and also pick the bit each case
      // clears: 1, 2 and 4.
      Options names = Options.of("$schema", "version", "enum");
      Intrinsics.checkNotNullExpressionValue(names, "of(...)");
      this.options = names;
      Class stringType = String.class;
      Set annotations = SetsKt.emptySet();
      JsonAdapter adapter = moshi.adapter(stringType, annotations, "schema");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.stringAdapter = adapter;
      ParameterizedType listType = Types.newParameterizedType(List.class, String.class);
      annotations = SetsKt.emptySet();
      adapter = moshi.adapter(listType, annotations, "jsonMemberEnum");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.listAdapter = adapter;
   }

   @Override
   public Payload fromJson(JsonReader reader) throws IOException {
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         // Bits 0, 1 and 2 stand for schema, version and enum; a set bit means that key has not
         // been read yet.
         int mask0 = -1;
         String schema = null;
         String version = null;
         List enumValue = null;

         while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
               case -1:
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  schema = (String) this.stringAdapter.fromJson(reader);
                  mask0 &= -2;
                  break;
               case 1:
                  version = (String) this.stringAdapter.fromJson(reader);
                  mask0 &= -3;
                  break;
               case 2:
                  enumValue = (List) this.listAdapter.fromJson(reader);
                  mask0 &= -5;
                  break;
            }
         }

         reader.endObject();
         // Clearing all three bits gives -1 & -2 & -3 & -5 = -8. With only "$schema" and "version"
         // present the mask stops at -4, so this branch is skipped and the reflective path runs
         // with bit 2 still set.
         if (mask0 == -8) {
            return new Payload(schema, version, enumValue);
         }

         // Looked up on the first partial object and kept in the volatile field for later calls.
         Constructor localConstructor = this.constructor;
         if (localConstructor == null) {
            localConstructor = Payload.class.getDeclaredConstructor(String.class, String.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
            this.constructor = localConstructor;
            Intrinsics.checkNotNullExpressionValue(localConstructor, "also(...)");
         }

         Object instance = localConstructor.newInstance(schema, version, enumValue, mask0, null);
         Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
         return (Payload) instance;
      } catch (Throwable thrown) {
         // Reflection and I/O exceptions pass through unwrapped. A failure inside the constructor
         // arrives as the reflection wrapper rather than as its cause.
         throw rethrow(thrown);
      }
   }

   @Override
   public void toJson(JsonWriter writer, Payload value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("$schema");
         this.stringAdapter.toJson(writer, value_.getSchema());
         writer.name("version");
         this.stringAdapter.toJson(writer, value_.getVersion());
         writer.name("enum");
         this.listAdapter.toJson(writer, value_.getJsonMemberEnum());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 29 is the exact length of "GeneratedJsonAdapter(Payload)": 21 + 7 + 1.
      StringBuilder builder = new StringBuilder(29);
      String result = builder.append("GeneratedJsonAdapter(").append("Payload").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      return result;
   }

   // Rethrows checked exceptions (reflection, I/O) without wrapping them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
