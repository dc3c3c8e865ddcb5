/*
 * Converts DeviceDataResponse to and from a JSON object with the keys "id", "type" and
 * "actualItems", using Moshi. The constructor resolves one delegate adapter per field. fromJson
 * walks the object's keys, sends each known key to its delegate by its index in options, and skips
 * unknown keys. The required type and list are checked twice: an explicit JSON null fails inside
 * the loop, and an absent key fails once the object is closed. toJson writes all three keys in a
 * fixed order.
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

public final class DeviceDataResponseJsonAdapter extends JsonAdapter<DeviceDataResponse> {
   private final JsonAdapter<String> deviceFullIdAdapter;
   private final JsonAdapter<String> deviceTypeAdapter;
   /**
    * Key indexes 0, 1 and 2 must match the case labels in fromJson, so reordering the names here
    * changes which field each key fills.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<List<DeviceSchemeResponseData>> schemesAdapter;

   public DeviceDataResponseJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options names = JsonReader.Options.of("id", "type", "actualItems");
      Intrinsics.checkNotNullExpressionValue(names, "of(...)");
      this.options = names;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceFullId");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.deviceFullIdAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceType");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.deviceTypeAdapter = adapter;
      // The parameterized List type makes Moshi read and write each array element through the
      // adapter it finds for DeviceSchemeResponseData.
      adapter = moshi.adapter(Types.newParameterizedType(List.class, DeviceSchemeResponseData.class), SetsKt.emptySet(), "schemes");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.schemesAdapter = adapter;
   }

   @Override
   public DeviceDataResponse fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // The reader must be positioned at the start of an object, or beginObject throws.
      reader.beginObject();
      // Null in these locals means "key not yet seen", which the checks after the loop rely on.
      String deviceFullId = null;
      String deviceType = null;
      List schemes = null;

      while(reader.hasNext()) {
         int index = reader.selectName(this.options);
         switch(index) {
         // A key not in options: skipName and skipValue drop both name and value so the reader
         // stays aligned for the next key.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            // No null check here, so a JSON null or a missing id both leave the id null. A
            // repeated key in any case overwrites the earlier value.
            deviceFullId = (String)this.deviceFullIdAdapter.fromJson(reader);
            break;
         case 1:
            deviceType = (String)this.deviceTypeAdapter.fromJson(reader);
            // An explicit "type": null throws a JsonDataException naming the field, the JSON key
            // and the reader's path.
            if (deviceType == null) {
               JsonDataException error = Util.unexpectedNull("deviceType", "type", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(...)");
               throw error;
            }
            break;
         case 2:
            schemes = (List)this.schemesAdapter.fromJson(reader);
            if (schemes == null) {
               JsonDataException error = Util.unexpectedNull("schemes", "actualItems", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(...)");
               throw error;
            }
         }
      }

      // The required-field checks wait until the whole object is read, because keys may arrive in
      // any order.
      reader.endObject();
      // For example {"id":"a","actualItems":[]} reaches this branch and fails as a missing
      // property for deviceType / type. When both keys are absent, only type is reported.
      if (deviceType == null) {
         JsonDataException error = Util.missingProperty("deviceType", "type", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(...)");
         throw error;
      } else if (schemes == null) {
         JsonDataException error = Util.missingProperty("schemes", "actualItems", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(...)");
         throw error;
      } else {
         return new DeviceDataResponse(deviceFullId, deviceType, schemes);
      }
   }

   @Override
   public void toJson(JsonWriter writer, DeviceDataResponse value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null value is refused with a NullPointerException; callers that need to write null must
      // wrap the adapter with nullSafe, as the message says.
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("id");
         // The id key is always written; a null id is handed to its delegate.
         this.deviceFullIdAdapter.toJson(writer, value.getDeviceFullId());
         writer.name("type");
         this.deviceTypeAdapter.toJson(writer, value.getDeviceType());
         writer.name("actualItems");
         this.schemesAdapter.toJson(writer, value.getSchemes());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // The capacity 40 is the exact length of the result: 21 characters for
      // "GeneratedJsonAdapter(", 18 for the class name and 1 for ")".
      StringBuilder builder = new StringBuilder(40);
      builder.append("GeneratedJsonAdapter(");
      builder.append("DeviceDataResponse");
      builder.append(')');
      String text = builder.toString();
      Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
      return text;
   }
}
