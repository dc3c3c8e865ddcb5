/*
 * Immutable value type for one item of device data, pairing a required scheme reference and a
 * required string-keyed map with an optional version; Moshi's generated adapter builds it, and
 * equality, hashing and copy all work over these three fields.
 */
package com.rensabex.talsania.backup.helpers;

import java.util.Map;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class DeviceDataItemJson {
   /**
    * Bound to the JSON key "schemaRef", which is spelled differently from this field.
    */
   private final String schemeRef;
   private final Map<String, ? extends Object> data;
   /**
    * Nullable, unlike the other two fields.
    */
   private final Integer version;

   /**
    * A null schemeRef or data makes the Kotlin intrinsic throw before any field is set; version
    * may be null.
    */
   public DeviceDataItemJson(@Json(name = "schemaRef") String schemeRef, @Json(name = "data") Map<String, ? extends Object> data, @Json(name = "version") Integer version) {
      Intrinsics.checkNotNullParameter(schemeRef, "schemeRef");
      Intrinsics.checkNotNullParameter(data, "data");
      this.schemeRef = schemeRef;
      this.data = data;
      this.version = version;
   }

   public final Map<String, ? extends Object> getData() {
      return this.data;
   }

   public final String getSchemeRef() {
      return this.schemeRef;
   }

   public final Integer getVersion() {
      return this.version;
   }

   /**
    * Builds a new instance under the same null rules as the constructor; the map reference is
    * passed on as is.
    */
   public final DeviceDataItemJson copy(@Json(name = "schemaRef") String schemeRef, @Json(name = "data") Map<String, ? extends Object> data, @Json(name = "version") Integer version) {
      Intrinsics.checkNotNullParameter(schemeRef, "schemeRef");
      Intrinsics.checkNotNullParameter(data, "data");
      return new DeviceDataItemJson(schemeRef, data, version);
   }

   @Override
   public String toString() {
      return "DeviceDataItemJson(schemeRef=" + this.schemeRef + ", data=" + this.data + ", version=" + this.version + ")";
   }

   /**
    * Standard 31-multiplier mix of the three fields, with a null version adding 0, consistent with
    * equals.
    */
   @Override
   public int hashCode() {
      int result = this.schemeRef.hashCode();
      result = result * 31 + this.data.hashCode();
      result = result * 31 + (this.version == null ? 0 : this.version.hashCode());
      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DeviceDataItemJson)) {
         return false;
      } else {
         DeviceDataItemJson json = (DeviceDataItemJson)other;
         if (!Intrinsics.areEqual(this.schemeRef, json.schemeRef)) {
            return false;
         } else if (!Intrinsics.areEqual(this.data, json.data)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.version, json.version);
         }
      }
   }
}
