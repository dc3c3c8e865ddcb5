/*
 * Holds one scheme entry received inside DeviceDataResponse: a required scheme id, an optional map
 * and an optional Integer version, taken from the keys "schemaRef", "data" and "version". Only
 * schemeId is checked at construction. The map and version may be null, which equals, hashCode and
 * toString all handle.
 */
package com.rensabex.talsania.network.models;

import java.util.Map;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class DeviceSchemeResponseData {
   /**
    * Null when the JSON gave null or left out "data"; the map is kept as passed in.
    */
   private final Map<String, ? extends Object> data;
   private final String schemeId;
   /**
    * Boxed, unlike the int in DeviceSchemeData, so an absent or null version can be held as null.
    */
   private final Integer version;

   public DeviceSchemeResponseData(@Json(name = "schemaRef") String schemeId, @Json(name = "data") Map<String, ? extends Object> data, @Json(name = "version") Integer version) {
      Intrinsics.checkNotNullParameter(schemeId, "schemeId");
      this.schemeId = schemeId;
      this.data = data;
      this.version = version;
   }

   public final Map<String, ? extends Object> getData() {
      return this.data;
   }

   public final String getSchemeId() {
      return this.schemeId;
   }

   public final Integer getVersion() {
      return this.version;
   }

   public final DeviceSchemeResponseData copy(@Json(name = "schemaRef") String schemeId, @Json(name = "data") Map<String, ? extends Object> data, @Json(name = "version") Integer version) {
      Intrinsics.checkNotNullParameter(schemeId, "schemeId");
      return new DeviceSchemeResponseData(schemeId, data, version);
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof DeviceSchemeResponseData)) {
         return false;
      } else {
         DeviceSchemeResponseData other = (DeviceSchemeResponseData)o;
         if (!Intrinsics.areEqual(this.schemeId, other.schemeId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.data, other.data)) {
            return false;
         } else {
            // Two null versions count as equal, and a null version never equals a set one.
            return Intrinsics.areEqual(this.version, other.version);
         }
      }
   }

   @Override
   public int hashCode() {
      int schemeIdHash = this.schemeId.hashCode();
      Map dataMap = this.data;
      // Stays 0 when the version is null, just as a null map counts as 0.
      int versionHash = 0;
      int result;
      if (dataMap == null) {
         result = 0;
      } else {
         result = dataMap.hashCode();
      }

      // For a scheme id of "a" (hash 97), a null map and version 2: (97 * 31 + 0) * 31 = 93217,
      // and adding 2 returns 93219.
      result = (schemeIdHash * 31 + result) * 31;
      Integer versionValue = this.version;
      if (versionValue != null) {
         versionHash = versionValue.hashCode();
      }

      return result + versionHash;
   }

   @Override
   public String toString() {
      String schemeIdValue = this.schemeId;
      Map dataMap = this.data;
      Integer versionValue = this.version;
      StringBuilder builder = new StringBuilder();
      builder.append("DeviceSchemeResponseData(schemeId=");
      builder.append(schemeIdValue);
      builder.append(", data=");
      builder.append(dataMap);
      builder.append(", version=");
      // A null version prints as "null".
      builder.append(versionValue);
      builder.append(")");
      return builder.toString();
   }
}
