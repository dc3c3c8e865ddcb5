/*
 * Links a scene to a light in final fields: the light level and optional colour temperature to
 * apply, creation and update dates, and an optional updater. copy builds a new instance from
 * explicit values, and copy$default takes any subset of them from an existing instance according
 * to mask bits. equals, hashCode and toString cover all eight fields.
 */
package app.model;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class LightScene {
   private final long id;
   private final long sceneId;
   private final long lightId;
   private final int lightLevel;
   /**
    * Nullable; compared through Double.equals, so two NaN values count as equal while 0.0 and -0.0
    * do not.
    */
   private final Double colorTemperatureLevel;
   private final Date createdAt;
   private final Date updatedAt;
   /**
    * Nullable; hashCode adds 0 for a null value.
    */
   private final String updatedBy;

   public LightScene(long id, long sceneId, long lightId, int lightLevel, Double colorTemperatureLevel, Date createdAt, Date updatedAt, String updatedBy) {
      super();

      // Only the two dates are checked, and a null for either throws; the level, colour
      // temperature and updater are stored as given, with no range check on lightLevel.
      Intrinsics.checkNotNullParameter(createdAt, "createdAt");
      Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
      this.id = id;
      this.sceneId = sceneId;
      this.lightId = lightId;
      this.lightLevel = lightLevel;
      this.colorTemperatureLevel = colorTemperatureLevel;
      this.createdAt = createdAt;
      this.updatedAt = updatedAt;
      this.updatedBy = updatedBy;
   }

   public final long getId() {
      return this.id;
   }

   public final long getSceneId() {
      return this.sceneId;
   }

   public final long getLightId() {
      return this.lightId;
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

   public final LightScene copy(long id, long sceneId, long lightId, int lightLevel, Double colorTemperatureLevel, Date createdAt, Date updatedAt, String updatedBy) {
      Intrinsics.checkNotNullParameter(createdAt, "createdAt");
      Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
      return new LightScene(id, sceneId, lightId, lightLevel, colorTemperatureLevel, createdAt, updatedAt, updatedBy);
   }

   // $FF: synthetic method
   public static LightScene copy$default(LightScene source, long id, long sceneId, long lightId, int lightLevel, Double colorTemperatureLevel, Date createdAt, Date updatedAt, String updatedBy, int mask, Object marker) {
      // Bits map to fields in constructor order: 1 id, 2 sceneId, 4 lightId, 8 lightLevel, 16
      // colour temperature, 32 createdAt, 64 updatedAt, 128 updatedBy. Example: mask 191 (255
      // minus 64) copies everything from the source except updatedAt, which comes from the
      // argument.
      if ((mask & 1) != 0) {
         id = source.id;
      }

      if ((mask & 2) != 0) {
         sceneId = source.sceneId;
      }

      if ((mask & 4) != 0) {
         lightId = source.lightId;
      }

      if ((mask & 8) != 0) {
         lightLevel = source.lightLevel;
      }

      if ((mask & 16) != 0) {
         colorTemperatureLevel = source.colorTemperatureLevel;
      }

      if ((mask & 32) != 0) {
         createdAt = source.createdAt;
      }

      if ((mask & 64) != 0) {
         updatedAt = source.updatedAt;
      }

      if ((mask & 128) != 0) {
         updatedBy = source.updatedBy;
      }

      return source.copy(id, sceneId, lightId, lightLevel, colorTemperatureLevel, createdAt, updatedAt, updatedBy);
   }

   public String toString() {
      return "LightScene(id=" + this.id + ", sceneId=" + this.sceneId + ", lightId=" + this.lightId + ", lightLevel=" + this.lightLevel + ", colorTemperatureLevel=" + this.colorTemperatureLevel + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", updatedBy=" + this.updatedBy + ")";
   }

   /**
    * Folds the fields in declaration order with the multiplier 31; the last field is added without
    * a further multiply. Example: id 1, sceneId 2, lightId 3, lightLevel 4 and no colour
    * temperature give 31, 1023, 31806, 986110, then 30569410 before the dates and updater are
    * folded in.
    */
   public int hashCode() {
      int result = Long.hashCode(this.id);
      int hash = result * 31;
      result = Long.hashCode(this.sceneId);
      hash = (hash + result) * 31;
      result = Long.hashCode(this.lightId);
      int partial = (hash + result) * 31;
      result = Integer.hashCode(this.lightLevel);
      hash = (partial + result) * 31;
      Double level = this.colorTemperatureLevel;
      hash = (hash + (level != null ? level.hashCode() : 0)) * 31;
      Date date = this.createdAt;
      hash = (hash + date.hashCode()) * 31;
      date = this.updatedAt;
      hash = (hash + date.hashCode()) * 31;
      String text = this.updatedBy;
      return hash + (text != null ? text.hashCode() : 0);
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof LightScene) {
            LightScene that = (LightScene)other;
            // Every field must match, including both dates and the updater, so two scenes
            // differing only in updatedAt are unequal.
            if (this.id == that.id && this.sceneId == that.sceneId && this.lightId == that.lightId && this.lightLevel == that.lightLevel && Intrinsics.areEqual(this.colorTemperatureLevel, that.colorTemperatureLevel) && Intrinsics.areEqual(this.createdAt, that.createdAt) && Intrinsics.areEqual(this.updatedAt, that.updatedAt) && Intrinsics.areEqual(this.updatedBy, that.updatedBy)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
