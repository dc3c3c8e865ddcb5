/*
 * Wraps a single non-null id string sent as the JSON object {"id": ...}. Equality, hash and text
 * form depend only on that string.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class DeviceIdRequest {
   private final String uuid;

   public DeviceIdRequest(@Json(name = "id") String uuid) {
      // A null uuid is rejected here, which lets hashCode call uuid.hashCode with no null branch.
      Intrinsics.checkNotNullParameter(uuid, "uuid");
      this.uuid = uuid;
   }

   public final String getUuid() {
      return this.uuid;
   }

   public final DeviceIdRequest copy(@Json(name = "id") String uuid) {
      Intrinsics.checkNotNullParameter(uuid, "uuid");
      return new DeviceIdRequest(uuid);
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof DeviceIdRequest)) {
         return false;
      } else {
         DeviceIdRequest other = (DeviceIdRequest)o;
         // Two requests are equal exactly when their id strings are equal.
         return Intrinsics.areEqual(this.uuid, other.uuid);
      }
   }

   @Override
   public int hashCode() {
      return this.uuid.hashCode();
   }

   @Override
   public String toString() {
      String uuidValue = this.uuid;
      // Produces text such as DeviceIdRequest(uuid=abc).
      return (new StringBuilder()).append("DeviceIdRequest(uuid=").append(uuidValue).append(")").toString();
   }
}
