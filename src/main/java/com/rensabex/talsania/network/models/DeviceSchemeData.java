/*
 * Holds one scheme entry to send: a required scheme reference, a required map of arbitrary values
 * and a primitive int version, taken from the JSON keys "schemaRef", "data" and "version". No
 * field may be null, so hashCode needs no null branches. DeviceSchemeUpdateRequest carries a list
 * of these entries.
 */
package com.rensabex.talsania.network.models;

import java.util.Map;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class DeviceSchemeData {
   /**
    * Values may be of any type, and the map is kept as passed in, not copied.
    */
   private final Map<String, ? extends Object> data;
   private final String scheme;
   /**
    * A primitive value, so it cannot be absent; it is compared with == in equals.
    */
   private final int version;

   public DeviceSchemeData(@Json(name = "schemaRef") String scheme, @Json(name = "data") Map<String, ? extends Object> data, @Json(name = "version") int version) {
      // Both the scheme and the map must be non-null; the version needs no check.
      Intrinsics.checkNotNullParameter(scheme, "scheme");
      Intrinsics.checkNotNullParameter(data, "data");
      this.scheme = scheme;
      this.data = data;
      this.version = version;
   }

   public final Map<String, ? extends Object> getData() {
      return this.data;
   }

   public final String getScheme() {
      return this.scheme;
   }

   public final int getVersion() {
      return this.version;
   }

   public final DeviceSchemeData copy(@Json(name = "schemaRef") String scheme, @Json(name = "data") Map<String, ? extends Object> data, @Json(name = "version") int version) {
      Intrinsics.checkNotNullParameter(scheme, "scheme");
      Intrinsics.checkNotNullParameter(data, "data");
      return new DeviceSchemeData(scheme, data, version);
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof DeviceSchemeData)) {
         return false;
      } else {
         DeviceSchemeData other = (DeviceSchemeData)o;
         if (!Intrinsics.areEqual(this.scheme, other.scheme)) {
            return false;
         } else if (!Intrinsics.areEqual(this.data, other.data)) {
            return false;
         } else {
            // The version is the last and cheapest check, reached only when the scheme and map
            // already match.
            return this.version == other.version;
         }
      }
   }

   @Override
   public int hashCode() {
      // Integer.hashCode(v) is v itself, so version 3 adds exactly 3 to (h(scheme) * 31 + h(data))
      // * 31.
      return (this.scheme.hashCode() * 31 + this.data.hashCode()) * 31 + Integer.hashCode(this.version);
   }

   @Override
   public String toString() {
      String schemeValue = this.scheme;
      Map dataMap = this.data;
      int versionValue = this.version;
      StringBuilder builder = new StringBuilder();
      builder.append("DeviceSchemeData(scheme=");
      builder.append(schemeValue);
      builder.append(", data=");
      builder.append(dataMap);
      builder.append(", version=");
      builder.append(versionValue);
      builder.append(")");
      return builder.toString();
   }
}
