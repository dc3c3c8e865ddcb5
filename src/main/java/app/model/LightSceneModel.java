/*
 * Holds a scene entry for one light together with the Light2 it refers to, in final fields: level,
 * optional colour temperature, light id, dates, optional updater and the required light object.
 * equals, hashCode and toString cover all eight fields.
 */
package app.model;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class LightSceneModel {
   private final long id;
   private final int lightLevel;
   /**
    * Nullable; a null hashes as 0 and compares equal only to another null.
    */
   private final Double colorTemperatureLevel;
   private final long lightId;
   private final Date createdAt;
   private final Date updatedAt;
   private final String updatedBy;
   private final Light2 light;

   public LightSceneModel(long id, int lightLevel, Double colorTemperatureLevel, long lightId, Date createdAt, Date updatedAt, String updatedBy, Light2 light) {
      super();

      // The dates and the light must be non-null, and a null throws at construction;
      // colorTemperatureLevel and updatedBy may be null, and lightLevel is not range-checked.
      Intrinsics.checkNotNullParameter(createdAt, "createdAt");
      Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
      Intrinsics.checkNotNullParameter(light, "light");
      this.id = id;
      this.lightLevel = lightLevel;
      this.colorTemperatureLevel = colorTemperatureLevel;
      this.lightId = lightId;
      this.createdAt = createdAt;
      this.updatedAt = updatedAt;
      this.updatedBy = updatedBy;
      this.light = light;
   }

   public final long getId() {
      return this.id;
   }

   public final int getLightLevel() {
      return this.lightLevel;
   }

   public final Double getColorTemperatureLevel() {
      return this.colorTemperatureLevel;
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

   public final Light2 getLight() {
      return this.light;
   }

   public String toString() {
      return "LightSceneModel(id=" + this.id + ", lightLevel=" + this.lightLevel + ", colorTemperatureLevel=" + this.colorTemperatureLevel + ", lightId=" + this.lightId + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", updatedBy=" + this.updatedBy + ", light=" + this.light + ")";
   }

   /**
    * Fields fold in declaration order, which differs from LightScene: lightLevel comes before the
    * colour temperature and lightId, and light is added last. Example: id 1, lightLevel 4 and no
    * colour temperature give 31, (31 + 4) * 31 = 1085, then 1085 * 31 = 33635 before lightId is
    * added.
    */
   public int hashCode() {
      int result = Long.hashCode(this.id);
      int hash = result * 31;
      result = Integer.hashCode(this.lightLevel);
      hash = (hash + result) * 31;
      Double level = this.colorTemperatureLevel;
      hash = (hash + (level != null ? level.hashCode() : 0)) * 31;
      result = Long.hashCode(this.lightId);
      hash = (hash + result) * 31;
      Date date = this.createdAt;
      hash = (hash + date.hashCode()) * 31;
      date = this.updatedAt;
      hash = (hash + date.hashCode()) * 31;
      String text = this.updatedBy;
      return (hash + (text != null ? text.hashCode() : 0)) * 31 + this.light.hashCode();
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof LightSceneModel) {
            LightSceneModel that = (LightSceneModel)other;
            // light is compared with Light2.equals through areEqual, so two entries with the same
            // ids but unequal Light2 objects differ.
            if (this.id == that.id && this.lightLevel == that.lightLevel && Intrinsics.areEqual(this.colorTemperatureLevel, that.colorTemperatureLevel) && this.lightId == that.lightId && Intrinsics.areEqual(this.createdAt, that.createdAt) && Intrinsics.areEqual(this.updatedAt, that.updatedAt) && Intrinsics.areEqual(this.updatedBy, that.updatedBy) && Intrinsics.areEqual(this.light, that.light)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
