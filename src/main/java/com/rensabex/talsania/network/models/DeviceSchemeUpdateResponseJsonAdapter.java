/*
 * Converts DeviceSchemeUpdateResponse to and from a two-key JSON object. Each map is handed to a
 * Moshi adapter that the constructor looks up once. Reading walks the object key by key, matching
 * names against a prebuilt Options table. Writing emits both keys in a fixed order. Unlike the
 * request adapters, it checks neither null values nor missing keys.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Map;

import kotlin.collections.SetsKt;

public final class DeviceSchemeUpdateResponseJsonAdapter extends JsonAdapter<DeviceSchemeUpdateResponse> {
   private final JsonAdapter<Map<String, ETagDefinition>> success;

   private final JsonAdapter<Map<String, ErrorReasoning>> error;

   /**
    * The order of names in this table sets the switch cases in fromJson: 0 is
    * "successfulResources" and 1 is "failedResources".
    */
   private final Options options;

   public DeviceSchemeUpdateResponseJsonAdapter(Moshi moshi) {
      this.options = Options.of("successfulResources", "failedResources");
      // Types.newParameterizedType gives Moshi the full Map<String, ETagDefinition> type, so the
      // map adapter it returns also knows how to read the values; the empty set means no qualifier
      // annotations.
      this.success = moshi.adapter(Types.newParameterizedType(Map.class, String.class, ETagDefinition.class), SetsKt.emptySet(), "success");
      this.error = moshi.adapter(Types.newParameterizedType(Map.class, String.class, ErrorReasoning.class), SetsKt.emptySet(), "error");
   }

   @Override
   public DeviceSchemeUpdateResponse fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      Map success = null;
      Map error = null;
      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // selectName returns -1 for a key that is not in options; both the name and its value
            // must be skipped so the reader lands on the next key.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // If the key repeats, the later value overwrites the earlier one; if it never
               // appears, the map stays null and is passed to the constructor as is.
               success = this.success.fromJson(reader);
               break;
            case 1:
               error = this.error.fromJson(reader);
         }
      }
      reader.endObject();
      return new DeviceSchemeUpdateResponse(success, error);
   }

   @Override
   public void toJson(JsonWriter writer, DeviceSchemeUpdateResponse value_) throws IOException {
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
      writer.beginObject();
      writer.name("successfulResources");
      this.success.toJson(writer, value_.getSuccess());
      writer.name("failedResources");
      this.error.toJson(writer, value_.getError());
      writer.endObject();
   }

   @Override
   public String toString() {
      // 48 is the exact length of "GeneratedJsonAdapter(DeviceSchemeUpdateResponse)", that is 21 +
      // 26 + 1 characters, so the builder never grows.
      StringBuilder builder = new StringBuilder(48);
      builder.append("GeneratedJsonAdapter(").append("DeviceSchemeUpdateResponse");
      builder.append(')');
      String result = builder.toString();
      return result;
   }
}
