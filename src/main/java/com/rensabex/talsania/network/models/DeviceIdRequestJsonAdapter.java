/*
 * Reads and writes DeviceIdRequest as a JSON object with the single key "id", using Moshi.
 * fromJson skips every other key, fails on a JSON null id and on a missing id, and otherwise
 * builds the request. toJson writes the one key and refuses a null request.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceIdRequestJsonAdapter extends JsonAdapter<DeviceIdRequest> {
   /**
    * Holds the single name "id" at index 0, which the case label in fromJson matches.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<String> uuidAdapter;

   public DeviceIdRequestJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options names = JsonReader.Options.of("id");
      Intrinsics.checkNotNullExpressionValue(names, "of(...)");
      this.options = names;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "uuid");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.uuidAdapter = adapter;
   }

   @Override
   public DeviceIdRequest fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String uuid = null;

      while(reader.hasNext()) {
         int index = reader.selectName(this.options);
         switch(index) {
         // Unknown keys are dropped as name and value pairs, so extra fields sent alongside "id"
         // are ignored.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            // If "id" appears more than once, the last value read is kept.
            uuid = (String)this.uuidAdapter.fromJson(reader);
            // An explicit "id": null fails here with a JsonDataException that names the field, the
            // key and the path.
            if (uuid == null) {
               JsonDataException error = Util.unexpectedNull("uuid", "id", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(...)");
               throw error;
            }
         }
      }

      reader.endObject();
      // An object such as {} or {"other":1} leaves uuid null and fails here as a missing property.
      if (uuid == null) {
         JsonDataException error = Util.missingProperty("uuid", "id", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(...)");
         throw error;
      } else {
         return new DeviceIdRequest(uuid);
      }
   }

   @Override
   public void toJson(JsonWriter writer, DeviceIdRequest value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Writing a null request throws; wrap with nullSafe to allow it.
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("id");
         this.uuidAdapter.toJson(writer, value.getUuid());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // The capacity 37 equals 21 for "GeneratedJsonAdapter(" plus 15 for "DeviceIdRequest" plus 1
      // for ")".
      StringBuilder builder = new StringBuilder(37);
      builder.append("GeneratedJsonAdapter(");
      builder.append("DeviceIdRequest");
      builder.append(')');
      String text = builder.toString();
      Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
      return text;
   }
}
