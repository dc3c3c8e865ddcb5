/*
 * Moshi adapter mapping DeviceDataJson to a JSON object with keys "type" and "actualItems". The
 * item list is delegated to the adapter Moshi resolves for List<DeviceDataItemJson>, which reads
 * each element through Moshi's adapter for DeviceDataItemJson. Reading scans keys into locals and
 * validates them only after the object closes; writing emits both keys in a fixed order.
 */
package com.rensabex.talsania.backup.helpers;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceDataJsonJsonAdapter extends JsonAdapter<DeviceDataJson> {
   private final JsonReader.Options options;
   private final JsonAdapter typeAdapter;
   private final JsonAdapter itemsAdapter;

   public DeviceDataJsonJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Index 0 is "type" and index 1 is "actualItems", matching the switch cases.
      JsonReader.Options readerOptions = JsonReader.Options.of("type", "actualItems");
      Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
      this.options = readerOptions;
      JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
      Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
      this.typeAdapter = stringAdapter;
      // Failures inside any element, such as a missing schemaRef, propagate out of this adapter's
      // fromJson.
      JsonAdapter listAdapter = moshi.adapter(Types.newParameterizedType(List.class, DeviceDataItemJson.class), SetsKt.emptySet(), "items");
      Intrinsics.checkNotNullExpressionValue(listAdapter, "adapter(...)");
      this.itemsAdapter = listAdapter;
   }

   @Override
   public DeviceDataJson fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String type = null;
      List items = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // Unrecognised keys, including "items", are skipped together with their values.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            // A JSON null for type throws at once; a duplicate key keeps the last value.
            type = (String)this.typeAdapter.fromJson(reader);
            if (type == null) {
               JsonDataException exception = Util.unexpectedNull("type", "type", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
               throw exception;
            }
            break;
         case 1:
            // An empty array gives an empty list and is accepted; only a JSON null is rejected
            // here.
            items = (List)this.itemsAdapter.fromJson(reader);
            if (items == null) {
               JsonDataException exception = Util.unexpectedNull("items", "actualItems", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
               throw exception;
            }
         }
      }

      reader.endObject();
      // A missing key is caught only now, so {"type":"x"} reads through and then fails here for
      // actualItems.
      if (type == null) {
         JsonDataException exception = Util.missingProperty("type", "type", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
         throw exception;
      } else if (items == null) {
         JsonDataException exception = Util.missingProperty("items", "actualItems", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
         throw exception;
      } else {
         return new DeviceDataJson(type, items);
      }
   }

   @Override
   public void toJson(JsonWriter writer, DeviceDataJson value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // The adapter is not null-safe on its own: a null value throws instead of writing a JSON
      // null.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("type");
         this.typeAdapter.toJson(writer, value_.getType());
         writer.name("actualItems");
         this.itemsAdapter.toJson(writer, value_.getItems());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // A capacity of 36 equals the length of "GeneratedJsonAdapter(" (21) plus "DeviceDataJson"
      // (14) plus ")" (1).
      StringBuilder builder = (new StringBuilder(36)).append("GeneratedJsonAdapter(").append("DeviceDataJson").append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      return result;
   }
}
