/*
 * Reads and writes LocalDeviceData as a JSON object with keys uuid, type and deviceData. fromJson
 * scans the keys in any order and skips unknown ones. It rejects a JSON null for any known key at
 * once, and after the object ends it requires all three keys to have been seen. The deviceData
 * array goes through a List adapter that Moshi resolves for LocalDeviceSchemeData elements, so
 * each element is parsed by that type's adapter. toJson writes the three keys in a fixed order.
 */
package com.rensabex.talsania.local.backup.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

public final class LocalDeviceDataJsonAdapter extends JsonAdapter<LocalDeviceData> {
   private final JsonReader.Options options;
   private final JsonAdapter stringAdapter;
   private final JsonAdapter schemesAdapter;

   public LocalDeviceDataJsonAdapter(Moshi moshi) {
      super();
      // The index order here is what selectName returns: 0 for uuid, 1 for type and 2 for
      // deviceData; the switch below depends on it.
      JsonReader.Options options = JsonReader.Options.of("uuid", "type", "deviceData");
      this.options = options;
      JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "uuid");
      this.stringAdapter = stringAdapter;
      // Builds the List<LocalDeviceSchemeData> type so Moshi returns a list adapter whose elements
      // use the LocalDeviceSchemeData adapter.
      JsonAdapter schemesAdapter = moshi.adapter(Types.newParameterizedType(List.class, LocalDeviceSchemeData.class), SetsKt.emptySet(), "schemes");
      this.schemesAdapter = schemesAdapter;
   }

   @Override
   public LocalDeviceData fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String uuid = null;
      String deviceType = null;
      List schemes = null;

      // Runs only once, because after the inner loop drains the object each path returns or
      // throws.
      while (true) {
         while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
               case -1:
                  // Unknown name: skip it together with its value
                  reader.skipName();
                  // skipValue consumes the whole value, including nested objects or arrays, so the
                  // reader is left at the next key.
                  reader.skipValue();
                  break;
               case 0:
                  uuid = (String)this.stringAdapter.fromJson(reader);
                  if (uuid == null) {
                     JsonDataException e = Util.unexpectedNull("uuid", "uuid", reader);
                     throw e;
                  }
                  break;
               case 1:
                  deviceType = (String)this.stringAdapter.fromJson(reader);
                  if (deviceType == null) {
                     // The error names the property deviceType and the JSON key type, since the
                     // two differ.
                     JsonDataException e = Util.unexpectedNull("deviceType", "type", reader);
                     throw e;
                  }
                  break;
               case 2:
                  schemes = (List)this.schemesAdapter.fromJson(reader);
                  if (schemes == null) {
                     JsonDataException e = Util.unexpectedNull("schemes", "deviceData", reader);
                     throw e;
                  }
            }
         }

         reader.endObject();
         // The checks run in the order uuid, type, deviceData, so an object holding only "type"
         // fails on uuid.
         if (uuid == null) {
            JsonDataException e = Util.missingProperty("uuid", "uuid", reader);
            throw e;
         } else if (deviceType == null) {
            JsonDataException e = Util.missingProperty("deviceType", "type", reader);
            throw e;
         } else if (schemes == null) {
            JsonDataException e = Util.missingProperty("schemes", "deviceData", reader);
            throw e;
         } else {
            return new LocalDeviceData(uuid, deviceType, schemes);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, LocalDeviceData value_) throws IOException {
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("uuid");
         this.stringAdapter.toJson(writer, value_.getUuid());
         writer.name("type");
         this.stringAdapter.toJson(writer, value_.getDeviceType());
         writer.name("deviceData");
         this.schemesAdapter.toJson(writer, value_.getSchemes());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // The capacity 37 is 21 for "GeneratedJsonAdapter(", 15 for "LocalDeviceData" and 1 for ")".
      StringBuilder builder = (new StringBuilder(37)).append("GeneratedJsonAdapter(").append("LocalDeviceData");
      builder.append(')');
      String result = builder.toString();
      return result;
   }
}
