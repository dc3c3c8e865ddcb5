/*
 * Holds the same emergency test data as EmergencyTestResult plus a required Light2, all in final
 * fields. The light joins equals, hashCode and toString, so two records with identical test data
 * but unequal Light2 values are different. lightId is stored and compared on its own, and nothing
 * here checks that it agrees with the attached light.
 */
package app.model;

import com.rensabex.talsania.room.internal.scheme.EmergencyTestType;
import com.rensabex.talsania.room.internal.scheme.LightEmergencyTestResult;
import kotlin.jvm.internal.Intrinsics;
import app.model3.ZigbeeInstant;

public final class EmergencyTestResultWithLight {
   private final long id;
   private final long lightId;
   private final ZigbeeInstant startedAtInLightLocalTime;
   private final ZigbeeInstant endedAtInLightLocalTime;
   private final LightEmergencyTestResult result;
   private final EmergencyTestType type;
   /**
    * Checked non-null by the constructor; equality delegates to Light2.equals through areEqual.
    */
   private final Light2 light;

   public EmergencyTestResultWithLight(long id, long lightId, ZigbeeInstant startedAtInLightLocalTime, ZigbeeInstant endedAtInLightLocalTime, LightEmergencyTestResult result, EmergencyTestType type, Light2 light) {
      super();

      // result, type and light must be non-null; the ids and both instants are taken as given, and
      // either instant may be null.
      Intrinsics.checkNotNullParameter(result, "result");
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(light, "light");
      this.id = id;
      this.lightId = lightId;
      this.startedAtInLightLocalTime = startedAtInLightLocalTime;
      this.endedAtInLightLocalTime = endedAtInLightLocalTime;
      this.result = result;
      this.type = type;
      this.light = light;
   }

   public final long getId() {
      return this.id;
   }

   public final ZigbeeInstant getStartedAtInLightLocalTime() {
      return this.startedAtInLightLocalTime;
   }

   public final ZigbeeInstant getEndedAtInLightLocalTime() {
      return this.endedAtInLightLocalTime;
   }

   public final LightEmergencyTestResult getResult() {
      return this.result;
   }

   public final EmergencyTestType getType() {
      return this.type;
   }

   public final Light2 getLight() {
      return this.light;
   }

   public String toString() {
      return "EmergencyTestResultWithLight(id=" + this.id + ", lightId=" + this.lightId + ", startedAtInLightLocalTime=" + this.startedAtInLightLocalTime + ", endedAtInLightLocalTime=" + this.endedAtInLightLocalTime + ", result=" + this.result + ", type=" + this.type + ", light=" + this.light + ")";
   }

   /**
    * Uses the same multiplier-31 scheme as EmergencyTestResult, with the light hash appended last.
    * Example: id 1, lightId 2 and no instants reach 983103 before result, type and light are
    * folded in, each step multiplying the running total by 31 and wrapping on overflow.
    */
   public int hashCode() {
      int result = Long.hashCode(this.id);
      int hash = result * 31;
      result = Long.hashCode(this.lightId);
      hash = (hash + result) * 31;
      ZigbeeInstant instant = this.startedAtInLightLocalTime;
      int endedHash = 0;
      result = instant != null ? instant.hashCode() : 0;
      hash = (hash + result) * 31;
      instant = this.endedAtInLightLocalTime;
      if (instant != null) {
         endedHash = instant.hashCode();
      }

      return (((hash + endedHash) * 31 + this.result.hashCode()) * 31 + this.type.hashCode()) * 31 + this.light.hashCode();
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof EmergencyTestResultWithLight) {
            EmergencyTestResultWithLight that = (EmergencyTestResultWithLight)other;
            // result and type are matched by reference with ==; the instants and the light go
            // through null-safe areEqual.
            if (this.id == that.id && this.lightId == that.lightId && Intrinsics.areEqual(this.startedAtInLightLocalTime, that.startedAtInLightLocalTime) && Intrinsics.areEqual(this.endedAtInLightLocalTime, that.endedAtInLightLocalTime) && this.result == that.result && this.type == that.type && Intrinsics.areEqual(this.light, that.light)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
