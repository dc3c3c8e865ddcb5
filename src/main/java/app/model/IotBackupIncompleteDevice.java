/*
 * Immutable description of a device record: numeric id, uuid, name, Zigbee address, BLE address,
 * container uuid and the number of the owning project. equals, hashCode and toString visit the
 * seven fields in declaration order. Only the two address-and-id strings that the constructor
 * leaves unchecked are handled as possibly null in the hash.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class IotBackupIncompleteDevice {
   /**
    * Local numeric id. projectId below ties the device to a project by number.
    */
   private final long id;
   private final String uuid;
   private final String name;
   private final String zigbeeAddress;
   private final String bleAddress;
   private final String containerUuid;
   private final long projectId;

   /**
    * Only name, bleAddress and containerUuid are passed to Intrinsics.checkNotNullParameter. uuid and zigbeeAddress are
    * unchecked and contribute 0 to the hash when null.
    */
   public IotBackupIncompleteDevice(long id, String uuid, String name, String zigbeeAddress, String bleAddress, String containerUuid, long projectId) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(bleAddress, "bleAddress");
      Intrinsics.checkNotNullParameter(containerUuid, "containerUuid");
      this.id = id;
      this.uuid = uuid;
      this.name = name;
      this.zigbeeAddress = zigbeeAddress;
      this.bleAddress = bleAddress;
      this.containerUuid = containerUuid;
      this.projectId = projectId;
   }

   public final String getBleAddress() {
      return this.bleAddress;
   }

   public final String getContainerUuid() {
      return this.containerUuid;
   }

   public final long getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public final long getProjectId() {
      return this.projectId;
   }

   public final String getUuid() {
      return this.uuid;
   }

   public final String getZigbeeAddress() {
      return this.zigbeeAddress;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(!(other instanceof IotBackupIncompleteDevice)) {
            return false;
         }

         IotBackupIncompleteDevice that = (IotBackupIncompleteDevice)other;
         // Primitives are compared with != and strings go through the null-safe
         // Intrinsics.areEqual. Any single mismatch returns false.
         if(this.id != that.id) {
            return false;
         }

         if(!Intrinsics.areEqual(this.uuid, that.uuid)) {
            return false;
         }

         if(!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         }

         if(!Intrinsics.areEqual(this.zigbeeAddress, that.zigbeeAddress)) {
            return false;
         }

         // bleAddress and containerUuid can never be null here, but areEqual is used for them just
         // as for the nullable fields.
         if(!Intrinsics.areEqual(this.bleAddress, that.bleAddress)) {
            return false;
         }

         if(!Intrinsics.areEqual(this.containerUuid, that.containerUuid)) {
            return false;
         }

         if(this.projectId != that.projectId) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // The hash starts from Long.hashCode(id); for example, id 7 gives 7*31 = 217 before uuid is
      // added.
      int result = Long.hashCode(this.id) * 31;
      String uuid = this.uuid;
      // uuid adds 0 when null. name is guaranteed non-null by the constructor, so it is hashed
      // directly.
      result = ((result + (uuid == null ? 0 : uuid.hashCode())) * 31 + this.name.hashCode()) * 31;
      String zigbeeAddress = this.zigbeeAddress;
      // projectId is added last without a trailing multiply, matching the field order used by
      // equals.
      return (((result + (zigbeeAddress != null ? zigbeeAddress.hashCode() : 0)) * 31 + this.bleAddress.hashCode()) * 31 + this.containerUuid.hashCode()) * 31 + Long.hashCode(this.projectId);
   }

   @Override
   public String toString() {
      long id = this.id;
      String uuid = this.uuid;
      String name = this.name;
      String zigbeeAddress = this.zigbeeAddress;
      String bleAddress = this.bleAddress;
      String containerUuid = this.containerUuid;
      long projectId = this.projectId;
      StringBuilder builder = new StringBuilder();
      // Output has the form IotBackupIncompleteDevice(id=1, uuid=null, name=..., ...), with null
      // fields printed as null.
      builder.append("IotBackupIncompleteDevice(id=");
      builder.append(id);
      builder.append(", uuid=");
      builder.append(uuid);
      builder.append(", name=");
      builder.append(name);
      builder.append(", zigbeeAddress=");
      builder.append(zigbeeAddress);
      builder.append(", bleAddress=");
      builder.append(bleAddress);
      builder.append(", containerUuid=");
      builder.append(containerUuid);
      builder.append(", projectId=");
      builder.append(projectId);
      builder.append(")");
      return builder.toString();
   }
}
