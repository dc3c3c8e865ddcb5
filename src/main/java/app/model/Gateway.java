/*
 * Holds one gateway record as an immutable value: numeric ids for the gateway, its type and its
 * zone, several string identifiers, creation and update dates, and who last updated it. The
 * constructor rejects null for the references that must be present. The getters hand back the
 * stored values, and copy and copy$default build new instances with chosen fields replaced. equals
 * and hashCode both cover all eleven fields in declaration order, so the two must be changed
 * together to keep equal instances hashing alike.
 */
package app.model;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class Gateway {
   private final long id;
   private final String macAddress;
   private final String shortAddress;
   private final String name;
   private final String serialNumber;
   private final String firmwareId;
   /**
    * typeId and zoneId are plain numbers, not objects; GatewayWithType holds a resolved
    * GatewayType in place of typeId.
    */
   private final long typeId;
   private final long zoneId;
   private final Date createdAt;
   private final Date updatedAt;
   private final String updatedBy;

   /**
    * A null in any checked parameter throws before a single field is assigned, so no half-built
    * instance can exist. Unchecked parameters are stored as given, null included.
    */
   public Gateway(long id, String macAddress, String shortAddress, String name, String serialNumber, String firmwareId, long typeId, long zoneId, Date createdAt, Date updatedAt, String updatedBy) {
      // Only these four go through Intrinsics.checkNotNullParameter. macAddress, serialNumber, firmwareId and updatedBy are
      // not checked, and hashCode gives each of them 0 when null.
      Intrinsics.checkNotNullParameter(shortAddress, "shortAddress");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(createdAt, "createdAt");
      Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
      this.id = id;
      this.macAddress = macAddress;
      this.shortAddress = shortAddress;
      this.name = name;
      this.serialNumber = serialNumber;
      this.firmwareId = firmwareId;
      this.typeId = typeId;
      this.zoneId = zoneId;
      this.createdAt = createdAt;
      this.updatedAt = updatedAt;
      this.updatedBy = updatedBy;
   }


   /**
    * Getters return the stored values unchanged; for the Date fields that is the very Date object
    * the constructor received, since none is copied here.
    */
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
   public final long getTypeId() {
      return typeId;
   }
   public final long getZoneId() {
      return zoneId;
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

   /**
    * Repeats the constructor's Intrinsics.checkNotNullParameter checks and reads nothing from this instance; every value
    * comes from the arguments.
    */
   public final Gateway copy(long id, String macAddress, String shortAddress, String name, String serialNumber, String firmwareId, long typeId, long zoneId, Date createdAt, Date updatedAt, String updatedBy) {
      Intrinsics.checkNotNullParameter(shortAddress, "shortAddress");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(createdAt, "createdAt");
      Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
      // Passing every getter of an existing gateway back in yields a new object that is equal to
      // it and has the same hashCode.
      return new Gateway(id, macAddress, shortAddress, name, serialNumber, firmwareId, typeId, zoneId, createdAt, updatedAt, updatedBy);
   }

   // Each set bit in mask keeps the gateway's current value for the matching field.
   public static Gateway copy$default(Gateway gateway, long id, String macAddress, String shortAddress, String name, String serialNumber, String firmwareId, long typeId, long zoneId, Date createdAt, Date updatedAt, String updatedBy, int mask, Object unused) {
      // Bit values run from 1 for id up to 1024 for updatedBy. Mask 9 (1 | 8) keeps the old id and
      // name and takes the other nine from the arguments, and mask 2047 yields an equal copy.
      // Arguments for masked fields are ignored, and the Intrinsics.checkNotNullParameter checks apply to the merged values
      // inside copy.
      long newId = (mask & 1) != 0 ? gateway.id : id;
      String newMacAddress = (mask & 2) != 0 ? gateway.macAddress : macAddress;
      String newShortAddress = (mask & 4) != 0 ? gateway.shortAddress : shortAddress;
      String newName = (mask & 8) != 0 ? gateway.name : name;
      String newSerialNumber = (mask & 16) != 0 ? gateway.serialNumber : serialNumber;
      String newFirmwareId = (mask & 32) != 0 ? gateway.firmwareId : firmwareId;
      long newTypeId = (mask & 64) != 0 ? gateway.typeId : typeId;
      long newZoneId = (mask & 128) != 0 ? gateway.zoneId : zoneId;
      Date newCreatedAt = (mask & 256) != 0 ? gateway.createdAt : createdAt;
      Date newUpdatedAt = (mask & 512) != 0 ? gateway.updatedAt : updatedAt;
      String newUpdatedBy = (mask & 1024) != 0 ? gateway.updatedBy : updatedBy;
      // The merged values go through copy, so its checks run on them. Masked checked fields come
      // from gateway, which already passed those checks at construction, so only unmasked
      // arguments can fail.
      return gateway.copy(newId, newMacAddress, newShortAddress, newName, newSerialNumber, newFirmwareId, newTypeId, newZoneId, newCreatedAt, newUpdatedAt, newUpdatedBy);
   }

   @Override
   public String toString() {
      // Null fields print as the text null, and the Dates print through Date.toString, so the
      // output depends on the default time zone.
      return "Gateway(id=" + this.id + ", macAddress=" + this.macAddress + ", shortAddress=" + this.shortAddress + ", name=" + this.name + ", serialNumber=" + this.serialNumber + ", firmwareId=" + this.firmwareId + ", typeId=" + this.typeId + ", zoneId=" + this.zoneId + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", updatedBy=" + this.updatedBy + ')';
   }

   @Override
   public int hashCode() {
      // Each step multiplies the running total by 31 and adds the next field's hash, with int
      // overflow wrapping silently. Example: with id 1 and macAddress null, the first term is 1 *
      // 31 + 0 = 31, and the shortAddress hash is added after the next multiplication.
      int idHash = Long.hashCode(this.id);
      int macAddressHash;
      if (this.macAddress == null) {
         macAddressHash = 0;
      } else {
         macAddressHash = this.macAddress.hashCode();
      }

      // shortAddress and name are dereferenced without a null test because the constructor already
      // refused null for them.
      int result = (((idHash * 31 + macAddressHash) * 31 + this.shortAddress.hashCode()) * 31 + this.name.hashCode()) * 31;
      int serialNumberHash;
      if (this.serialNumber == null) {
         serialNumberHash = 0;
      } else {
         serialNumberHash = this.serialNumber.hashCode();
      }

      int firmwareIdHash;
      if (this.firmwareId == null) {
         firmwareIdHash = 0;
      } else {
         firmwareIdHash = this.firmwareId.hashCode();
      }

      int typeIdHash = Long.hashCode(this.typeId);
      int zoneIdHash = Long.hashCode(this.zoneId);
      // This one expression adds six more fields in order; the trailing multiplication by 31 makes
      // room for updatedBy, which is added last.
      result = ((((((result + serialNumberHash) * 31 + firmwareIdHash) * 31 + typeIdHash) * 31 + zoneIdHash) * 31 + this.createdAt.hashCode()) * 31 + this.updatedAt.hashCode()) * 31;
      int updatedByHash;
      if (this.updatedBy == null) {
         updatedByHash = 0;
      } else {
         updatedByHash = this.updatedBy.hashCode();
      }

      return result + updatedByHash;
   }

   @Override
   public boolean equals(Object other) {
      // Identity is tested before any field is read. The instanceof test below also rejects null,
      // so equals(null) returns false.
      if (this == other) {
         return true;
      } else if (!(other instanceof Gateway)) {
         return false;
      } else {
         Gateway gateway = (Gateway)other;
         // id, typeId and zoneId are primitives compared with !=, while every reference field goes
         // through Intrinsics.areEqual.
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
         } else if (this.typeId != gateway.typeId) {
            return false;
         } else if (this.zoneId != gateway.zoneId) {
            return false;
         } else if (!Intrinsics.areEqual(this.createdAt, gateway.createdAt)) {
            return false;
         } else if (!Intrinsics.areEqual(this.updatedAt, gateway.updatedAt)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.updatedBy, gateway.updatedBy);
         }
      }
   }
}
