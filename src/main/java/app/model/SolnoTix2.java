/*
 * Holds an optional name, an area address, a zone id, creation and update dates and an optional
 * updater in final fields. copy builds a new instance from explicit values, and copy$default fills
 * any subset of them from an existing instance according to mask bits. equals and hashCode cover
 * all seven fields.
 */
package app.model;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class SolnoTix2 {
   private final long id;
   /**
    * Nullable, like updatedBy; both hash as 0 when null.
    */
   private final String name;
   /**
    * Held as a long; Long.hashCode mixes its upper and lower 32 bits, so 4294967296 (2^32) hashes
    * to 1, the same as 1.
    */
   private final long areaAddress;
   private final long zoneId;
   private final Date createdAt;
   private final Date updatedAt;
   private final String updatedBy;

   public SolnoTix2(long id, String name, long areaAddress, long zoneId, Date createdAt, Date updatedAt, String updatedBy) {
      super();

      // Only the two dates are checked, and a null for either throws; name and updatedBy may be
      // null.
      Intrinsics.checkNotNullParameter(createdAt, "createdAt");
      Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
      this.id = id;
      this.name = name;
      this.areaAddress = areaAddress;
      this.zoneId = zoneId;
      this.createdAt = createdAt;
      this.updatedAt = updatedAt;
      this.updatedBy = updatedBy;
   }

   public final long getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public final long getAreaAddress() {
      return this.areaAddress;
   }

   public final long getZoneId() {
      return this.zoneId;
   }

   public final Date getCreatedAt() {
      return this.createdAt;
   }

   public final Date getUpdatedAt() {
      return this.updatedAt;
   }

   public final String getUpdatedBy() {
      return this.updatedBy;
   }

   public final SolnoTix2 copy(long id, String name, long areaAddress, long zoneId, Date createdAt, Date updatedAt, String updatedBy) {
      Intrinsics.checkNotNullParameter(createdAt, "createdAt");
      Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
      return new SolnoTix2(id, name, areaAddress, zoneId, createdAt, updatedAt, updatedBy);
   }

   // $FF: synthetic method
   public static SolnoTix2 copy$default(SolnoTix2 source, long id, String name, long areaAddress, long zoneId, Date createdAt, Date updatedAt, String updatedBy, int mask, Object marker) {
      // Bits map to fields in constructor order: 1 id, 2 name, 4 areaAddress, 8 zoneId, 16
      // createdAt, 32 updatedAt, 64 updatedBy. Example: mask 127 reproduces the source field for
      // field, and mask 126 takes only the id from the argument; marker is never read.
      if ((mask & 1) != 0) {
         id = source.id;
      }

      if ((mask & 2) != 0) {
         name = source.name;
      }

      if ((mask & 4) != 0) {
         areaAddress = source.areaAddress;
      }

      if ((mask & 8) != 0) {
         zoneId = source.zoneId;
      }

      if ((mask & 16) != 0) {
         createdAt = source.createdAt;
      }

      if ((mask & 32) != 0) {
         updatedAt = source.updatedAt;
      }

      if ((mask & 64) != 0) {
         updatedBy = source.updatedBy;
      }

      return source.copy(id, name, areaAddress, zoneId, createdAt, updatedAt, updatedBy);
   }

   /**
    * Output is labelled SolnoTix(...), so log searches should look for that text rather than for
    * the class name.
    */
   public String toString() {
      return "SolnoTix(id=" + this.id + ", name=" + this.name + ", areaAddress=" + this.areaAddress + ", zoneId=" + this.zoneId + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", updatedBy=" + this.updatedBy + ")";
   }

   /**
    * Example: id 1 and a null name give 31, then (31 + 0) * 31 = 961, before areaAddress and the
    * remaining fields are folded in with the same multiplier.
    */
   public int hashCode() {
      int result = Long.hashCode(this.id);
      int hash = result * 31;
      String text = this.name;
      hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
      result = Long.hashCode(this.areaAddress);
      hash = (hash + result) * 31;
      result = Long.hashCode(this.zoneId);
      hash = (hash + result) * 31;
      hash = (hash + this.createdAt.hashCode()) * 31;
      hash = (hash + this.updatedAt.hashCode()) * 31;
      text = this.updatedBy;
      return hash + (text != null ? text.hashCode() : 0);
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SolnoTix2) {
            SolnoTix2 that = (SolnoTix2)other;
            if (this.id == that.id && Intrinsics.areEqual(this.name, that.name) && this.areaAddress == that.areaAddress && this.zoneId == that.zoneId && Intrinsics.areEqual(this.createdAt, that.createdAt) && Intrinsics.areEqual(this.updatedAt, that.updatedAt) && Intrinsics.areEqual(this.updatedBy, that.updatedBy)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
