/*
 * Holds one schema-tagged block of device data: a scheme reference string, a map of values with
 * String keys and an integer version. The JSON keys schemaRef, data and version map to scheme,
 * data and version, and @JsonClass has Moshi use the generated LocalDeviceSchemeDataJsonAdapter.
 * equals and hashCode cover all three fields, and the map is compared by its own equals.
 */
package com.rensabex.talsania.local.backup.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
        generateAdapter = true
)
public final class LocalDeviceSchemeData {
   private final String scheme;
   private final Map data;
   private final int version;

   public LocalDeviceSchemeData(@Json(name = "schemaRef") String scheme, @Json(name = "data") Map<String,?> data, @Json(name = "version") int version) {
      super();
      this.scheme = scheme;
      this.data = data;
      this.version = version;
   }

   public final Map getData() {
      return this.data;
   }

   public final String getScheme() {
      return this.scheme;
   }

   public final int getVersion() {
      return this.version;
   }

   public final LocalDeviceSchemeData copy(@Json(name = "schemaRef") String scheme,
                                           @Json(name = "data") Map<String,?> data,
                                           @Json(name = "version") int version) {
      // Returns a new instance; the map is shared by reference, not copied.
      return new LocalDeviceSchemeData(scheme, data, version);
   }

   @Override
   public String toString() {
      String scheme = this.scheme;
      Map data = this.data;
      int version = this.version;
      return "LocalDeviceSchemeData(scheme=" + scheme + ", data=" + data + ", version=" + version + ")";
   }

   @Override
   public int hashCode() {
      // scheme and data must be non-null here. Integer.hashCode(version) equals version itself, so
      // for a scheme hash s, a data hash d and version 2 the result is (s*31 + d)*31 + 2.
      int result = this.scheme.hashCode();
      result = result * 31 + this.data.hashCode();
      result = result * 31 + Integer.hashCode(this.version);
      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LocalDeviceSchemeData)) {
         return false;
      } else {
         LocalDeviceSchemeData that = (LocalDeviceSchemeData)other;
         if (!Intrinsics.areEqual(this.scheme, that.scheme)) {
            return false;
         } else if (!Intrinsics.areEqual(this.data, that.data)) {
            return false;
         } else {
            // version is a primitive, so == compares the values exactly.
            return this.version == that.version;
         }
      }
   }
}
