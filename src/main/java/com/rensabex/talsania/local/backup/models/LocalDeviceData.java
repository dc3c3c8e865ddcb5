/*
 * Holds one device in a local backup: its uuid, its type string and its list of scheme entries,
 * each a LocalDeviceSchemeData. The @Json names map the JSON keys uuid, type and deviceData onto
 * these fields, and @JsonClass has Moshi use the generated LocalDeviceDataJsonAdapter. equals,
 * hashCode and toString cover all three fields, including the whole scheme list.
 */
package com.rensabex.talsania.local.backup.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
        generateAdapter = true
)
public final class LocalDeviceData {
   private final String uuid;
   private final String deviceType;
   private final List schemes;

   public LocalDeviceData(@Json(name = "uuid") String uuid,
                          @Json(name = "type") String deviceType,  @Json(name = "deviceData") List<LocalDeviceSchemeData> schemes) {
      super();
      this.uuid = uuid;
      this.deviceType = deviceType;
      this.schemes = schemes;
   }

   public final String getDeviceType() {
      return this.deviceType;
   }

   public final List getSchemes() {
      return this.schemes;
   }

   public final String getUuid() {
      return this.uuid;
   }

   /**
    * Builds a new instance from the given values; the list is stored as the same reference that
    * was passed in.
    */
   public final LocalDeviceData copy(@Json(name = "uuid") String uuid, @Json(name = "type") String deviceType, @Json(name = "deviceData") List<LocalDeviceSchemeData> schemes) {
      return new LocalDeviceData(uuid, deviceType, schemes);
   }

   @Override
   public String toString() {
      return "LocalDeviceData(uuid=" + this.uuid + ", deviceType=" + this.deviceType + ", schemes=" + this.schemes + ")";
   }

   @Override
   public int hashCode() {
      // Calls hashCode on each field directly, so all three must be non-null; the adapter ensures
      // this for parsed values.
      int result = this.uuid.hashCode();
      result = result * 31 + this.deviceType.hashCode();
      result = result * 31 + this.schemes.hashCode();
      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LocalDeviceData)) {
         return false;
      } else {
         LocalDeviceData that = (LocalDeviceData)other;
         if (!Intrinsics.areEqual(this.uuid, that.uuid)) {
            return false;
         } else if (!Intrinsics.areEqual(this.deviceType, that.deviceType)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.schemes, that.schemes);
         }
      }
   }
}
