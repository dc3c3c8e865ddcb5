/*
 * Converts DeviceTypeJson to and from a JSON object with a "ble_device_type" string and a
 * "device_types" array of items. The constructor builds the name options and gets two adapters
 * from Moshi: a string adapter and a List<DeviceTypeItemJson> adapter, whose items go through
 * whatever adapter Moshi resolves for DeviceTypeItemJson. fromJson reads both properties in any
 * order, skips unknown ones and requires both to be present and non-null. toJson writes them in a
 * fixed order and refuses a null value.
 */
package com.rensabex.talsania.sdk.mappings.devicetype;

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
import kotlin.jvm.internal.Intrinsics;

public final class DeviceTypeJsonJsonAdapter extends JsonAdapter<DeviceTypeJson> {
   private final JsonReader.Options options;
   private final JsonAdapter stringAdapter;
   private final JsonAdapter listAdapter;

   public DeviceTypeJsonJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // The order sets the indices selectName returns: 0 for "ble_device_type", 1 for
      // "device_types" and -1 for any other name.
      JsonReader.Options names = JsonReader.Options.of("ble_device_type", "device_types");
      Intrinsics.checkNotNullExpressionValue(names, "of(...)");
      this.options = names;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "bleDeviceType");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.stringAdapter = adapter;
      // The parameterized type makes Moshi build a list adapter that reads a JSON array one
      // element at a time.
      adapter = moshi.adapter(Types.newParameterizedType(List.class, DeviceTypeItemJson.class), SetsKt.emptySet(), "deviceTypes");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.listAdapter = adapter;
   }

   @Override
   public DeviceTypeJson fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String bleDeviceType = null;
      List deviceTypes = null;

      while (reader.hasNext()) {
         int index = reader.selectName(this.options);
         if (index == -1) {
            reader.skipName();
            reader.skipValue();
         } else if (index != 0) {
            if (index == 1) {
               deviceTypes = (List)this.listAdapter.fromJson(reader);
               // An explicit "device_types": null fails at once, while an empty array [] gives an
               // empty list and is accepted.
               if (deviceTypes == null) {
                  JsonDataException exception = Util.unexpectedNull("deviceTypes", "device_types", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                  throw exception;
               }
            }
         } else {
            bleDeviceType = (String)this.stringAdapter.fromJson(reader);
            if (bleDeviceType == null) {
               JsonDataException exception = Util.unexpectedNull("bleDeviceType", "ble_device_type", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
               throw exception;
            }
         }
      }

      reader.endObject();
      // bleDeviceType is checked first, so for {} the error names ble_device_type even though both
      // keys are absent.
      if (bleDeviceType == null) {
         JsonDataException exception = Util.missingProperty("bleDeviceType", "ble_device_type", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
         throw exception;
      } else if (deviceTypes == null) {
         JsonDataException exception = Util.missingProperty("deviceTypes", "device_types", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
         throw exception;
      } else {
         return new DeviceTypeJson(bleDeviceType, deviceTypes);
      }
   }

   @Override
   public void toJson(JsonWriter writer, DeviceTypeJson value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         // ble_device_type is always written before device_types, whatever order the properties
         // were read in.
         writer.name("ble_device_type");
         this.stringAdapter.toJson(writer, value_.getBleDeviceType());
         writer.name("device_types");
         this.listAdapter.toJson(writer, value_.getDeviceTypes());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // Capacity 36 matches the result: 21 characters of prefix, 14 of type name and the closing
      // parenthesis.
      String description = (new StringBuilder(36)).append("GeneratedJsonAdapter(").append("DeviceTypeJson").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(description, "toString(...)");
      return description;
   }
}
