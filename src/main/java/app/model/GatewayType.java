/*
 * Holds one gateway type record as an immutable value: an id, a name, brand and model, creation
 * and update dates, and who last updated it. GatewayWithType embeds an instance, so this class's
 * equals and hashCode feed into that class's results.
 */
package app.model;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class GatewayType {
   private final long id;
   private final String name;
   private final String brand;
   private final String model;
   private final Date createdAt;
   private final Date updatedAt;
   private final String updatedBy;

   /**
    * updatedBy is the only reference field not passed to Intrinsics.checkNotNullParameter, and hashCode treats it as possibly
    * null.
    */
   public GatewayType(long id, String name, String brand, String model, Date createdAt, Date updatedAt, String updatedBy) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(brand, "brand");
      Intrinsics.checkNotNullParameter(model, "model");
      Intrinsics.checkNotNullParameter(createdAt, "createdAt");
      Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
      this.id = id;
      this.name = name;
      this.brand = brand;
      this.model = model;
      this.createdAt = createdAt;
      this.updatedAt = updatedAt;
      this.updatedBy = updatedBy;
   }


   public final long getId() {
      return id;
   }
   public final String getName() {
      return name;
   }
   public final String getBrand() {
      return brand;
   }
   public final String getModel() {
      return model;
   }
   public final Date getCreatedAt() {
      return createdAt;
   }
   public final Date getUpdatedAt() {
      return updatedAt;
   }
   public final String getUpdatedBy() {
      return updatedBy;
   }

   @Override
   public String toString() {
      return "GatewayType(id=" + this.id + ", name=" + this.name + ", brand=" + this.brand + ", model=" + this.model + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", updatedBy=" + this.updatedBy + ')';
   }

   @Override
   public int hashCode() {
      // The chain is split around the null handling of updatedBy but still runs in field order,
      // with model, the dates and then updatedBy added after this partial result. Example: with id
      // 0, Long.hashCode(0) is 0, so the value starts from the name hash.
      int result = ((Long.hashCode(this.id) * 31 + this.name.hashCode()) * 31 + this.brand.hashCode()) * 31;
      int updatedByHash;
      if (this.updatedBy == null) {
         updatedByHash = 0;
      } else {
         updatedByHash = this.updatedBy.hashCode();
      }

      return (((result + this.model.hashCode()) * 31 + this.createdAt.hashCode()) * 31 + this.updatedAt.hashCode()) * 31 + updatedByHash;
   }

   @Override
   public boolean equals(Object other) {
      // A Gateway or any other class fails the instanceof test below, so only another GatewayType
      // can compare equal.
      if (this == other) {
         return true;
      } else if (!(other instanceof GatewayType)) {
         return false;
      } else {
         GatewayType gatewayType = (GatewayType)other;
         // id is compared first as a primitive. The strings go through Intrinsics.areEqual, which
         // uses String.equals and so compares content; of these, only updatedBy may be null.
         if (this.id != gatewayType.id) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, gatewayType.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.brand, gatewayType.brand)) {
            return false;
         } else if (!Intrinsics.areEqual(this.model, gatewayType.model)) {
            return false;
         } else if (!Intrinsics.areEqual(this.createdAt, gatewayType.createdAt)) {
            return false;
         } else if (!Intrinsics.areEqual(this.updatedAt, gatewayType.updatedAt)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.updatedBy, gatewayType.updatedBy);
         }
      }
   }
}
