/*
 * Holds a sensor record that combines an id, a zone id and update metadata with a GpdParameters
 * object and a SensorType2 object. equals and hashCode hand those two fields to the classes' own
 * methods, so any change to either class's equality or hashing changes this one's as well.
 */
package app.model;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class SensorWithType {
   private final long id;
   private final GpdParameters params;
   private final long zoneId;
   private final SensorType2 type;
   private final Date createdAt;
   private final Date updatedAt;
   private final String updatedBy;

   /**
    * updatedBy is the only reference parameter not passed to Intrinsics.checkNotNullParameter.
    */
   public SensorWithType(long id, GpdParameters params, long zoneId, SensorType2 type, Date createdAt, Date updatedAt, String updatedBy) {
      // Because params and type are checked here, hashCode can dereference them without a null
      // test. updatedBy is the only field hashCode guards.
      Intrinsics.checkNotNullParameter(params, "params");
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(createdAt, "createdAt");
      Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
      this.id = id;
      this.params = params;
      this.zoneId = zoneId;
      this.type = type;
      this.createdAt = createdAt;
      this.updatedAt = updatedAt;
      this.updatedBy = updatedBy;
   }


   public final long getId() {
      return id;
   }
   public final GpdParameters getParams() {
      return params;
   }
   public final SensorType2 getType() {
      return type;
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
      return "SensorWithType(id=" + this.id + ", params=" + this.params + ", zoneId=" + this.zoneId + ", type=" + this.type + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", updatedBy=" + this.updatedBy + ')';
   }

   @Override
   public int hashCode() {
      // The chain runs in field order: id, params, zoneId, type, createdAt, updatedAt, with each
      // step multiplying by 31. params.hashCode itself walks all twenty GpdParameters fields.
      int result = ((((Long.hashCode(this.id) * 31 + this.params.hashCode()) * 31 + Long.hashCode(this.zoneId)) * 31 + this.type.hashCode()) * 31 + this.createdAt.hashCode()) * 31 + this.updatedAt.hashCode();
      int updatedByHash = 0;
      if (this.updatedBy != null) {
         updatedByHash = this.updatedBy.hashCode();
      }

      // Example: with running total r and updatedBy null, the hash is r * 31.
      return result * 31 + updatedByHash;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SensorWithType)) {
         return false;
      } else {
         SensorWithType sensor = (SensorWithType)other;
         // id and zoneId are primitives compared with !=. params and type are compared through
         // their own equals methods via Intrinsics.areEqual.
         if (this.id != sensor.id) {
            return false;
         } else if (!Intrinsics.areEqual(this.params, sensor.params)) {
            return false;
         } else if (this.zoneId != sensor.zoneId) {
            return false;
         } else if (!Intrinsics.areEqual(this.type, sensor.type)) {
            return false;
         } else if (!Intrinsics.areEqual(this.createdAt, sensor.createdAt)) {
            return false;
         } else if (!Intrinsics.areEqual(this.updatedAt, sensor.updatedAt)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.updatedBy, sensor.updatedBy);
         }
      }
   }
}
