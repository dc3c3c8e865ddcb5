/*
 * Holds one device record read from JSON: an optional full id, a required type string and a
 * required list of scheme entries, taken from the keys "id", "type" and "actualItems". The
 * constructor and copy reject a null type or list at once but let the id stay null. equals,
 * hashCode and toString all use the three fields in the same order, so two records with equal id,
 * type and list compare equal and hash alike.
 */
package com.rensabex.talsania.network.models;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class DeviceDataResponse {
   /**
    * May be null: neither the constructor nor DeviceDataResponseJsonAdapter checks it.
    */
   private final String deviceFullId;
   private final String deviceType;
   /**
    * Stored by reference as passed in, not copied.
    */
   private final List<DeviceSchemeResponseData> schemes;

   /**
    * The checks throw at once, naming the parameter, if type or list is null; the id gets no
    * check.
    */
   public DeviceDataResponse(@Json(name = "id") String deviceFullId, @Json(name = "type") String deviceType, @Json(name = "actualItems") List<DeviceSchemeResponseData> schemes) {
      Intrinsics.checkNotNullParameter(deviceType, "deviceType");
      Intrinsics.checkNotNullParameter(schemes, "schemes");
      this.deviceFullId = deviceFullId;
      this.deviceType = deviceType;
      this.schemes = schemes;
   }

   public final String getDeviceFullId() {
      return this.deviceFullId;
   }

   public final String getDeviceType() {
      return this.deviceType;
   }

   public final List<DeviceSchemeResponseData> getSchemes() {
      return this.schemes;
   }

   /**
    * Builds a fresh record from the given values with the same null rules as the constructor; the
    * list is shared with the caller, not copied.
    */
   public final DeviceDataResponse copy(@Json(name = "id") String deviceFullId, @Json(name = "type") String deviceType, @Json(name = "actualItems") List<DeviceSchemeResponseData> schemes) {
      Intrinsics.checkNotNullParameter(deviceType, "deviceType");
      Intrinsics.checkNotNullParameter(schemes, "schemes");
      return new DeviceDataResponse(deviceFullId, deviceType, schemes);
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof DeviceDataResponse)) {
         return false;
      } else {
         DeviceDataResponse other = (DeviceDataResponse)o;
         // Intrinsics.areEqual treats two null ids as equal, so records without ids can still
         // match.
         if (!Intrinsics.areEqual(this.deviceFullId, other.deviceFullId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.deviceType, other.deviceType)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.schemes, other.schemes);
         }
      }
   }

   @Override
   public int hashCode() {
      String fullId = this.deviceFullId;
      int fullIdHash;
      // A null id contributes 0, so hashing never fails on a record without an id.
      if (fullId == null) {
         fullIdHash = 0;
      } else {
         fullIdHash = fullId.hashCode();
      }

      // Combines as (h(id) * 31 + h(type)) * 31 + h(list); with a null id this reduces to h(type)
      // * 31 + h(list).
      return (fullIdHash * 31 + this.deviceType.hashCode()) * 31 + this.schemes.hashCode();
   }

   @Override
   public String toString() {
      String fullId = this.deviceFullId;
      String type = this.deviceType;
      List schemeList = this.schemes;
      StringBuilder builder = new StringBuilder();
      // Prints a null id as "null", for example DeviceDataResponse(deviceFullId=null,
      // deviceType=x, schemes=[]).
      builder.append("DeviceDataResponse(deviceFullId=");
      builder.append(fullId);
      builder.append(", deviceType=");
      builder.append(type);
      builder.append(", schemes=");
      builder.append(schemeList);
      builder.append(")");
      return builder.toString();
   }
}
