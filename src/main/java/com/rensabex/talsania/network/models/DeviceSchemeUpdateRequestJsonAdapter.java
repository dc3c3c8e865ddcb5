/*
 * Reads and writes DeviceSchemeUpdateRequest as a JSON object with the single key "deviceData".
 * The key's array value goes through a list adapter for DeviceSchemeData in both directions.
 * fromJson ignores other keys and fails on a null or missing array. toJson writes the one key and
 * refuses a null request.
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

import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceSchemeUpdateRequestJsonAdapter extends JsonAdapter<DeviceSchemeUpdateRequest> {
   private final JsonAdapter<List<DeviceSchemeData>> dataAdapter;
   private final JsonReader.Options options;

   public DeviceSchemeUpdateRequestJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options names = JsonReader.Options.of("deviceData");
      Intrinsics.checkNotNullExpressionValue(names, "of(...)");
      this.options = names;
      // Each element is read and written through the adapter Moshi finds for DeviceSchemeData, so
      // that class's required-field rules apply to every entry.
      JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, DeviceSchemeData.class), SetsKt.emptySet(), "data");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.dataAdapter = adapter;
   }

   @Override
   public DeviceSchemeUpdateRequest fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      List data = null;

      while(reader.hasNext()) {
         int index = reader.selectName(this.options);
         switch(index) {
         // Any key other than "deviceData" is skipped along with its value.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            // An empty array yields an empty list, which passes both null checks; a repeated key
            // keeps the last array.
            data = (List)this.dataAdapter.fromJson(reader);
            if (data == null) {
               JsonDataException error = Util.unexpectedNull("data_", "deviceData", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(...)");
               throw error;
            }
         }
      }

      reader.endObject();
      // An object such as {} fails here, reported with the field name "data_" and the key
      // "deviceData".
      if (data == null) {
         JsonDataException error = Util.missingProperty("data_", "deviceData", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(...)");
         throw error;
      } else {
         return new DeviceSchemeUpdateRequest(data);
      }
   }

   @Override
   public void toJson(JsonWriter writer, DeviceSchemeUpdateRequest value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null request throws; wrap with nullSafe to allow writing null.
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("deviceData");
         this.dataAdapter.toJson(writer, value.getData());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // The capacity 47 equals 21 for "GeneratedJsonAdapter(" plus 25 for
      // "DeviceSchemeUpdateRequest" plus 1 for ")".
      StringBuilder builder = new StringBuilder(47);
      builder.append("GeneratedJsonAdapter(");
      builder.append("DeviceSchemeUpdateRequest");
      builder.append(')');
      String text = builder.toString();
      Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
      return text;
   }
}
