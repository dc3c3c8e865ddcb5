/*
 * Converts GatewaySchemaEntry to and from a JSON object whose key enum holds an array of
 * GatewayScheme. fromJson reads that array through a list adapter built from a parameterized type
 * and ignores other keys. It fails if the array is null or absent. toJson writes the key back with
 * the same adapter.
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

public final class GatewaySchemaEntryJsonAdapter extends JsonAdapter<GatewaySchemaEntry> {
   private final JsonReader.Options options;
   private final JsonAdapter listAdapter;

   public GatewaySchemaEntryJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options jsonOptions = JsonReader.Options.of("enum");
      Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(...)");
      this.options = jsonOptions;
      // Types.newParameterizedType builds List<GatewayScheme> at runtime, so Moshi returns an
      // adapter that parses each array element as a GatewayScheme.
      JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, GatewayScheme.class), SetsKt.emptySet(), "gateways");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.listAdapter = adapter;
   }

   @Override
   public GatewaySchemaEntry fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      List gateways = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // Unknown keys are skipped with their values. If enum repeats, the last array wins.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               gateways = (List)this.listAdapter.fromJson(reader);
               // An enum key holding JSON null fails immediately, while an empty array is
               // accepted.
               if (gateways == null) {
                  JsonDataException unexpected = Util.unexpectedNull("gateways", "enum", reader);
                  Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(...)");
                  throw unexpected;
               }
         }
      }

      reader.endObject();
      // A missing enum key is reported only after the object has been closed.
      if (gateways == null) {
         JsonDataException missing = Util.missingProperty("gateways", "enum", reader);
         Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(...)");
         throw missing;
      } else {
         return new GatewaySchemaEntry(gateways);
      }
   }

   @Override
   public void toJson(JsonWriter writer, GatewaySchemaEntry value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Null values are refused; nullSafe() is needed to write JSON null.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("enum");
         this.listAdapter.toJson(writer, value_.getGateways());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 40 = 21 prefix characters + 18 for GatewaySchemaEntry + 1 parenthesis.
      StringBuilder builder = new StringBuilder(40);
      builder.append("GeneratedJsonAdapter(");
      builder.append("GatewaySchemaEntry");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      return result;
   }
}
