/*
 * Immutable request carrying two type strings and a DeviceTypeUpdateMigrationStrategy, mapped to
 * the JSON keys "fromType", "toType" and "migrationStrategy". DeviceTypeUpdateRequestJsonAdapter
 * rejects null or missing values when reading, so instances read from JSON always satisfy the
 * non-null need of hashCode.
 */
package com.rensabex.talsania.network.models;

import java.util.Objects;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class DeviceTypeUpdateRequest {
   private final String fromType;

   private final String toType;

   private final DeviceTypeUpdateMigrationStrategy migrationStrategy;

   public DeviceTypeUpdateRequest(@Json(name = "fromType") String fromType, @Json(name = "toType") String toType,
         @Json(name = "migrationStrategy") DeviceTypeUpdateMigrationStrategy migrationStrategy) {
      this.fromType = fromType;
      this.toType = toType;
      this.migrationStrategy = migrationStrategy;
   }

   public final String getFromType() {
      return fromType;
   }

   public final DeviceTypeUpdateMigrationStrategy getMigrationStrategy() {
      return migrationStrategy;
   }

   public final String getToType() {
      return toType;
   }

   /**
    * copy builds a fresh request only from its arguments; no field of the current instance carries
    * over.
    */
   public final DeviceTypeUpdateRequest copy(@Json(name = "fromType") String fromType,
         @Json(name = "toType") String toType,
         @Json(name = "migrationStrategy") DeviceTypeUpdateMigrationStrategy migrationStrategy) {
      return new DeviceTypeUpdateRequest(fromType, toType, migrationStrategy);
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof DeviceTypeUpdateRequest)) {
         return false;
      }
      DeviceTypeUpdateRequest request = (DeviceTypeUpdateRequest) o;
      // equals goes through Objects.equals, so it accepts null fields even though hashCode does
      // not.
      if (!Objects.equals(fromType, request.fromType)) {
         return false;
      }
      if (!Objects.equals(toType, request.toType)) {
         return false;
      }
      if (!Objects.equals(migrationStrategy, request.migrationStrategy)) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // Each field's hashCode is called directly, so all three must be non-null. Example: fromType
      // "a" (97) and toType "b" (98) give (97 * 31 + 98) * 31 = 3105 * 31 = 96255, plus the
      // strategy's hash.
      return (fromType.hashCode() * 31 + toType.hashCode()) * 31 + migrationStrategy.hashCode();
   }

   @Override
   public String toString() {
      return "DeviceTypeUpdateRequest(fromType=" + fromType + ", toType=" + toType + ", migrationStrategy="
            + migrationStrategy + ")";
   }
}
