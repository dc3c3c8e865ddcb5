/*
 * Moshi adapter that reads and writes DeviceDataItemJson as a JSON object with keys "schemaRef",
 * "data" and "version". The constructor resolves one delegate adapter per field from the given
 * Moshi. fromJson collects values into locals while scanning keys and builds the object only after
 * the whole JSON object is read. toJson writes the three keys in a fixed order.
 */
package com.rensabex.talsania.backup.helpers;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Map;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceDataItemJsonJsonAdapter extends JsonAdapter<DeviceDataItemJson> {
   private final JsonReader.Options options;
   private final JsonAdapter schemeRefAdapter;
   private final JsonAdapter dataAdapter;
   private final JsonAdapter versionAdapter;

   public DeviceDataItemJsonJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // The order of these names fixes the indices 0, 1 and 2 that selectName returns and that the
      // switch below relies on.
      JsonReader.Options readerOptions = JsonReader.Options.of("schemaRef", "data", "version");
      Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
      this.options = readerOptions;
      JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "schemeRef");
      Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
      this.schemeRefAdapter = stringAdapter;
      // Values inside data are typed as Object, so nested JSON is read through Moshi's generic
      // Object adapter.
      JsonAdapter mapAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class), SetsKt.emptySet(), "data");
      Intrinsics.checkNotNullExpressionValue(mapAdapter, "adapter(...)");
      this.dataAdapter = mapAdapter;
      JsonAdapter integerAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "version");
      Intrinsics.checkNotNullExpressionValue(integerAdapter, "adapter(...)");
      this.versionAdapter = integerAdapter;
   }

   @Override
   public DeviceDataItemJson fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String schemeRef = null;
      Map data = null;
      Integer version = null;

      while(reader.hasNext()) {
         // Unknown keys return -1 and are skipped together with their values; a repeated known key
         // overwrites the earlier value.
         switch(reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            // An explicit JSON null is rejected here, and the error names both the field and its
            // JSON key.
            schemeRef = (String)this.schemeRefAdapter.fromJson(reader);
            if (schemeRef == null) {
               JsonDataException exception = Util.unexpectedNull("schemeRef", "schemaRef", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
               throw exception;
            }
            break;
         case 1:
            data = (Map)this.dataAdapter.fromJson(reader);
            if (data == null) {
               JsonDataException exception = Util.unexpectedNull("data_", "data", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
               throw exception;
            }
            break;
         case 2:
            // There is no null check, so version stays optional and remains null if it is absent
            // or null.
            version = (Integer)this.versionAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      // Absence is checked only after endObject, so {"schemaRef":"a","version":1} reads through
      // and then fails here on the missing data key.
      if (schemeRef == null) {
         JsonDataException exception = Util.missingProperty("schemeRef", "schemaRef", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
         throw exception;
      } else if (data == null) {
         JsonDataException exception = Util.missingProperty("data_", "data", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
         throw exception;
      } else {
         return new DeviceDataItemJson(schemeRef, data, version);
      }
   }

   @Override
   public void toJson(JsonWriter writer, DeviceDataItemJson value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("schemaRef");
         this.schemeRefAdapter.toJson(writer, value_.getSchemeRef());
         writer.name("data");
         this.dataAdapter.toJson(writer, value_.getData());
         // A null version is still handed to the Integer adapter, so the writer's null handling
         // decides whether the key appears.
         writer.name("version");
         this.versionAdapter.toJson(writer, value_.getVersion());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // A capacity of 40 is exactly the length of "GeneratedJsonAdapter(" (21) plus
      // "DeviceDataItemJson" (18) plus ")" (1).
      StringBuilder builder = (new StringBuilder(40)).append("GeneratedJsonAdapter(").append("DeviceDataItemJson").append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      return result;
   }
}
