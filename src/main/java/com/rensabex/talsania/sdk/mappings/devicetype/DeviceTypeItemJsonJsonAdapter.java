/*
 * Converts DeviceTypeItemJson to and from a JSON object with one string property, "twelve_nc". The
 * constructor builds the name options and a Moshi string adapter once. fromJson skips unknown keys
 * and fails on a null or absent value, and toJson writes the single property and refuses a null
 * item.
 */
package com.rensabex.talsania.sdk.mappings.devicetype;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceTypeItemJsonJsonAdapter extends JsonAdapter<DeviceTypeItemJson> {
   private final JsonReader.Options options;
   private final JsonAdapter stringAdapter;

   public DeviceTypeItemJsonJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Only "twelve_nc" is known, at index 0; any other name makes selectName return -1, and the
      // key is skipped with its value.
      JsonReader.Options names = JsonReader.Options.of("twelve_nc");
      Intrinsics.checkNotNullExpressionValue(names, "of(...)");
      this.options = names;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "device12nc");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.stringAdapter = adapter;
   }

   @Override
   public DeviceTypeItemJson fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String device12nc = null;

      while (reader.hasNext()) {
         int index = reader.selectName(this.options);
         if (index == -1) {
            reader.skipName();
            reader.skipValue();
         } else if (index == 0) {
            device12nc = (String)this.stringAdapter.fromJson(reader);
            // Fails on an explicit null such as {"twelve_nc": null}, naming both the Java name and
            // the JSON name.
            if (device12nc == null) {
               JsonDataException exception = Util.unexpectedNull("device12nc", "twelve_nc", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
               throw exception;
            }
         }
      }

      reader.endObject();
      // Reached after the object closes, so an object like {"other": 1} fails here as missing.
      if (device12nc == null) {
         JsonDataException exception = Util.missingProperty("device12nc", "twelve_nc", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
         throw exception;
      } else {
         return new DeviceTypeItemJson(device12nc);
      }
   }

   @Override
   public void toJson(JsonWriter writer, DeviceTypeItemJson value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         // Guards direct calls; wrapping this adapter with nullSafe writes JSON null instead.
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("twelve_nc");
         this.stringAdapter.toJson(writer, value_.getDevice12nc());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // Capacity 40 is the exact length: 21 characters for the prefix, 18 for the type name and 1
      // for ')'.
      String description = (new StringBuilder(40)).append("GeneratedJsonAdapter(").append("DeviceTypeItemJson").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(description, "toString(...)");
      return description;
   }
}
