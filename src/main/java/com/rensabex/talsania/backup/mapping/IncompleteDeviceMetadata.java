/*
 * Holds five optional device identifiers read from JSON: uuid, name, Zigbee MAC address, BLE MAC
 * address and container id. Any of them may be null, since IncompleteDeviceMetadataJsonAdapter
 * applies no checks. Two JSON keys differ from the field names: "name" fills deviceName, and
 * "containerId" fills containerUuid. equals compares all five fields, and hashCode mixes all five,
 * so instances can be used as set members or map keys.
 */
package com.rensabex.talsania.backup.mapping;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class IncompleteDeviceMetadata {
   private final String uuid;
   private final String deviceName;
   private final String zigbeeMacAddress;
   private final String bleMacAddress;
   private final String containerUuid;

   /**
    * The argument order (uuid, name, zigbee, ble, container) must match the adapter's call,
    * because all five parameters are Strings and a swap would not fail to compile.
    */
   public IncompleteDeviceMetadata(@Json(name = "uuid") String uuid, @Json(name = "name") String deviceName, @Json(name = "zigbeeMacAddress") String zigbeeMacAddress, @Json(name = "bleMacAddress") String bleMacAddress, @Json(name = "containerId") String containerUuid) {
      this.uuid = uuid;
      this.deviceName = deviceName;
      this.zigbeeMacAddress = zigbeeMacAddress;
      this.bleMacAddress = bleMacAddress;
      this.containerUuid = containerUuid;
   }

   public final String getBleMacAddress() {
      return this.bleMacAddress;
   }

   public final String getContainerUuid() {
      return this.containerUuid;
   }

   public final String getDeviceName() {
      return this.deviceName;
   }

   /**
    * Callers must pass every field again; there are no defaults, so omitting a change means
    * passing the current value.
    */
   public final IncompleteDeviceMetadata copy(@Json(name = "uuid") String uuid, @Json(name = "name") String deviceName, @Json(name = "zigbeeMacAddress") String zigbeeMacAddress, @Json(name = "bleMacAddress") String bleMacAddress, @Json(name = "containerId") String containerUuid) {
      return new IncompleteDeviceMetadata(uuid, deviceName, zigbeeMacAddress, bleMacAddress, containerUuid);
   }

   public final String getUuid() {
      return this.uuid;
   }

   public final String getZigbeeMacAddress() {
      return this.zigbeeMacAddress;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof IncompleteDeviceMetadata)) {
         return false;
      } else {
         IncompleteDeviceMetadata metadata = (IncompleteDeviceMetadata)other;
         // Fields are compared in declaration order with null-safe equality, and the first
         // difference returns false.
         if (!Intrinsics.areEqual(this.uuid, metadata.uuid)) {
            return false;
         } else if (!Intrinsics.areEqual(this.deviceName, metadata.deviceName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.zigbeeMacAddress, metadata.zigbeeMacAddress)) {
            return false;
         } else if (!Intrinsics.areEqual(this.bleMacAddress, metadata.bleMacAddress)) {
            return false;
         } else {
            return !Intrinsics.areEqual(this.containerUuid, metadata.containerUuid) ? false : true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Stays 0 and stands in for the hash of a null containerUuid.
      int none = 0;
      String value = this.uuid;
      int hash;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      // The hash is the standard polynomial ((((h(uuid)*31 + h(name))*31 + h(zigbee))*31 +
      // h(ble))*31 + h(container), with a null field counting as 0. For example, uuid "a" (hash
      // 97) with every other field null gives 97 * 31^4 = 89581537.
      int result = hash * 31;
      value = this.deviceName;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      result = (result + hash) * 31;
      value = this.zigbeeMacAddress;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      result = (result + hash) * 31;
      value = this.bleMacAddress;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      result = (result + hash) * 31;
      value = this.containerUuid;
      // Unlike the earlier fields, a null here falls back to the preset 0 rather than an else
      // branch, but the effect is the same.
      hash = none;
      if (value != null) {
         hash = value.hashCode();
      }

      return result + hash;
   }

   @Override
   public String toString() {
      return "IncompleteDeviceMetadata(uuid=" + this.uuid + ", deviceName=" + this.deviceName + ", zigbeeMacAddress=" + this.zigbeeMacAddress + ", bleMacAddress=" + this.bleMacAddress + ", containerUuid=" + this.containerUuid + ")";
   }
}
