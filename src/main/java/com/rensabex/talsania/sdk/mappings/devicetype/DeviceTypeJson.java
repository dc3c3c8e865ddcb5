/*
 * Value object for a JSON entry that maps "ble_device_type" to bleDeviceType and "device_types" to
 * a list of DeviceTypeItemJson. Moshi generates its adapter, and equals, hashCode and toString
 * combine both fields.
 */
package com.rensabex.talsania.sdk.mappings.devicetype;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class DeviceTypeJson {
   private final String bleDeviceType;
   private final List<DeviceTypeItemJson> deviceTypes;

   public DeviceTypeJson(@Json(name = "ble_device_type") String bleDeviceType, @Json(name = "device_types") List<DeviceTypeItemJson> deviceTypes) {
      Intrinsics.checkNotNullParameter(bleDeviceType, "bleDeviceType");
      Intrinsics.checkNotNullParameter(deviceTypes, "deviceTypes");
      this.bleDeviceType = bleDeviceType;
      // The list is stored as passed, so later changes made through the caller's reference show up
      // in this object and in its hash.
      this.deviceTypes = deviceTypes;
   }

   public final String getBleDeviceType() {
      return this.bleDeviceType;
   }

   public final List<DeviceTypeItemJson> getDeviceTypes() {
      return this.deviceTypes;
   }

   public final DeviceTypeJson copy(@Json(name = "ble_device_type") String bleDeviceType, @Json(name = "device_types") List<DeviceTypeItemJson> deviceTypes) {
      Intrinsics.checkNotNullParameter(bleDeviceType, "bleDeviceType");
      Intrinsics.checkNotNullParameter(deviceTypes, "deviceTypes");
      return new DeviceTypeJson(bleDeviceType, deviceTypes);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DeviceTypeJson)) {
         return false;
      } else {
         DeviceTypeJson that = (DeviceTypeJson)other;
         if (!Intrinsics.areEqual(this.bleDeviceType, that.bleDeviceType)) {
            return false;
         } else if (!Intrinsics.areEqual(this.deviceTypes, that.deviceTypes)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public int hashCode() {
      // Combines the two hashes as a*31 + b; for example, hashes 2 and 3 give 65.
      return this.bleDeviceType.hashCode() * 31 + this.deviceTypes.hashCode();
   }

   public String toString() {
      StringBuilder builder = (new StringBuilder("DeviceTypeJson(bleDeviceType=")).append(this.bleDeviceType).append(", deviceTypes=").append(this.deviceTypes).append(')');
      return builder.toString();
   }
}
