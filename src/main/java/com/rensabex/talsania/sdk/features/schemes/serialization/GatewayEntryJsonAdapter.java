/*
 * Converts GatewayEntry to and from a JSON object whose only recognised key is SwitchEntry.
 * fromJson hands that value to the GatewaySchemaEntry adapter obtained from Moshi and skips any
 * other keys. It builds the wrapper only once a non-null entry has been read. toJson writes the
 * single key back through the same adapter.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class GatewayEntryJsonAdapter extends JsonAdapter<GatewayEntry> {
   private final JsonReader.Options options;
   private final JsonAdapter gatewaySchemaEntryAdapter;

   public GatewayEntryJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options jsonOptions = JsonReader.Options.of("SwitchEntry");
      Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(...)");
      this.options = jsonOptions;
      // The nested adapter comes from Moshi, so the inner object is parsed by whatever adapter is
      // registered for GatewaySchemaEntry.
      JsonAdapter adapter = moshi.adapter(GatewaySchemaEntry.class, SetsKt.emptySet(), "entry");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.gatewaySchemaEntryAdapter = adapter;
   }

   @Override
   public GatewayEntry fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      GatewaySchemaEntry entry = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // Other keys are skipped with their values. A repeated SwitchEntry keeps its last
            // value.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               entry = (GatewaySchemaEntry)this.gatewaySchemaEntryAdapter.fromJson(reader);
               // A SwitchEntry key present as JSON null fails here, before the missing-key check.
               if (entry == null) {
                  JsonDataException unexpected = Util.unexpectedNull("entry", "SwitchEntry", reader);
                  Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(...)");
                  throw unexpected;
               }
         }
      }

      reader.endObject();
      // An absent SwitchEntry fails with missingProperty after endObject.
      if (entry == null) {
         JsonDataException missing = Util.missingProperty("entry", "SwitchEntry", reader);
         Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(...)");
         throw missing;
      } else {
         return new GatewayEntry(entry);
      }
   }

   @Override
   public void toJson(JsonWriter writer, GatewayEntry value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Null is refused; the nullSafe() wrapper is needed to allow it.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("SwitchEntry");
         this.gatewaySchemaEntryAdapter.toJson(writer, value_.getEntry());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 34 = 21 prefix characters + 12 for GatewayEntry + 1 parenthesis.
      StringBuilder builder = new StringBuilder(34);
      builder.append("GeneratedJsonAdapter(");
      builder.append("GatewayEntry");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      return result;
   }
}
