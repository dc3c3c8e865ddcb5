/*
 * Value object for one JSON item whose "twelve_nc" string becomes device12nc. Moshi generates its
 * adapter, and equality, hashing and text all derive from that one field.
 */
package com.rensabex.talsania.sdk.mappings.devicetype;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class DeviceTypeItemJson {
   private final String device12nc;

   /**
    * An empty string is accepted; only null is rejected.
    */
   public DeviceTypeItemJson(@Json(name = "twelve_nc") String device12nc) {
      Intrinsics.checkNotNullParameter(device12nc, "device12nc");
      this.device12nc = device12nc;
   }

   public final String getDevice12nc() {
      return this.device12nc;
   }

   /**
    * Returns a new instance instead of changing this one, since the field is final.
    */
   public final DeviceTypeItemJson copy(@Json(name = "twelve_nc") String device12nc) {
      Intrinsics.checkNotNullParameter(device12nc, "device12nc");
      return new DeviceTypeItemJson(device12nc);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DeviceTypeItemJson)) {
         return false;
      } else {
         DeviceTypeItemJson that = (DeviceTypeItemJson)other;
         if (!Intrinsics.areEqual(this.device12nc, that.device12nc)) {
            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * Consistent with equals: equal device12nc strings give equal hashes.
    */
   public int hashCode() {
      return this.device12nc.hashCode();
   }

   public String toString() {
      StringBuilder builder = (new StringBuilder("DeviceTypeItemJson(device12nc=")).append(this.device12nc).append(')');
      return builder.toString();
   }
}
