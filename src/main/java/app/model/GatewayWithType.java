/*
 * Holds a gateway record together with its resolved GatewayType object, which takes the place of a
 * numeric type id. Apart from that swap, its fields match Gateway. equals and hashCode compare and
 * hash every field in declaration order, with the last field handled by GatewayType's own methods.
 * No copy method is present, so a changed value means building a new instance through the
 * constructor.
 */
package app.model;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class GatewayWithType {
   private final long id;
   private final String macAddress;
   private final String shortAddress;
   private final String name;
   private final String serialNumber;
   private final String firmwareId;
   private final long zoneId;
   private final Date createdAt;
   private final Date updatedAt;
   private final String updatedBy;
   /**
    * The constructor stores the passed object itself. Because equality goes through
    * GatewayType.equals, two instances holding equal but distinct type objects are still equal.
    */
   private final GatewayType type;

   /**
    * Five fields go through Intrinsics.checkNotNullParameter, type among them. macAddress, serialNumber, firmwareId and
    * updatedBy are not checked, and each hashes to 0 when null.
    */
   public GatewayWithType(long id, String macAddress, String shortAddress, String name, String serialNumber, String firmwareId, long zoneId, Date createdAt, Date updatedAt, String updatedBy, GatewayType type) {
      Intrinsics.checkNotNullParameter(shortAddress, "shortAddress");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(createdAt, "createdAt");
      Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
      Intrinsics.checkNotNullParameter(type, "type");
      this.id = id;
      this.macAddress = macAddress;
      this.shortAddress = shortAddress;
      this.name = name;
      this.serialNumber = serialNumber;
      this.firmwareId = firmwareId;
      this.zoneId = zoneId;
      this.createdAt = createdAt;
      this.updatedAt = updatedAt;
      this.updatedBy = updatedBy;
      this.type = type;
   }


   public final long getId() {
      return id;
   }
   public final String getMacAddress() {
      return macAddress;
   }
   public final String getShortAddress() {
      return shortAddress;
   }
   public final String getName() {
      return name;
   }
   public final String getSerialNumber() {
      return serialNumber;
   }
   public final String getFirmwareId() {
      return firmwareId;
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
   public final GatewayType getType() {
      return type;
   }

   @Override
   public String toString() {
      // The embedded type contributes its own toString, so a GatewayType(...) text appears nested
      // inside this one.
      return "GatewayWithType(id=" + this.id + ", macAddress=" + this.macAddress + ", shortAddress=" + this.shortAddress + ", name=" + this.name + ", serialNumber=" + this.serialNumber + ", firmwareId=" + this.firmwareId + ", zoneId=" + this.zoneId + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", updatedBy=" + this.updatedBy + ", type=" + this.type + ')';
   }

   @Override
   public int hashCode() {
      int idHash = Long.hashCode(this.id);
      int macAddressHash;
      if (this.macAddress == null) {
         macAddressHash = 0;
      } else {
         macAddressHash = this.macAddress.hashCode();
      }

      // The steps match Gateway up to firmwareId, but there is no typeId term, and zoneId follows
      // firmwareId directly.
      int result = (((idHash * 31 + macAddressHash) * 31 + this.shortAddress.hashCode()) * 31 + this.name.hashCode()) * 31;
      int serialNumberHash;
      if (this.serialNumber == null) {
         serialNumberHash = 0;
      } else {
         serialNumberHash = this.serialNumber.hashCode();
      }

      // The chain is spread over separate assignments, but each one multiplies the previous total
      // by 31 before adding a field, so the statement order fixes the result.
      result = (result + serialNumberHash) * 31;
      int firmwareIdHash;
      if (this.firmwareId == null) {
         firmwareIdHash = 0;
      } else {
         firmwareIdHash = this.firmwareId.hashCode();
      }

      result = result + firmwareIdHash;
      result = result * 31 + Long.hashCode(this.zoneId);
      result = (result * 31 + this.createdAt.hashCode()) * 31 + this.updatedAt.hashCode();
      int updatedByHash = 0;
      if (this.updatedBy != null) {
         updatedByHash = this.updatedBy.hashCode();
      }

      // type is hashed last through GatewayType.hashCode, so any change to how GatewayType hashes
      // changes this hash too. Example: with running total r and updatedBy null, the result is r *
      // 961 + type.hashCode().
      return (result * 31 + updatedByHash) * 31 + this.type.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GatewayWithType)) {
         return false;
      } else {
         GatewayWithType gateway = (GatewayWithType)other;
         // Fields are compared in declaration order and the first mismatch returns false. type
         // comes last, so its field-by-field comparison runs only when everything else matches.
         if (this.id != gateway.id) {
            return false;
         } else if (!Intrinsics.areEqual(this.macAddress, gateway.macAddress)) {
            return false;
         } else if (!Intrinsics.areEqual(this.shortAddress, gateway.shortAddress)) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, gateway.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.serialNumber, gateway.serialNumber)) {
            return false;
         } else if (!Intrinsics.areEqual(this.firmwareId, gateway.firmwareId)) {
            return false;
         } else if (this.zoneId != gateway.zoneId) {
            return false;
         } else if (!Intrinsics.areEqual(this.createdAt, gateway.createdAt)) {
            return false;
         } else if (!Intrinsics.areEqual(this.updatedAt, gateway.updatedAt)) {
            return false;
         } else if (!Intrinsics.areEqual(this.updatedBy, gateway.updatedBy)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.type, gateway.type);
         }
      }
   }
}
