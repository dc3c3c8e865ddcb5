/*
 * Holds one emergency test run on a light in final fields: a record id, a light id, optional start
 * and end instants, and a required outcome and test type. Every field feeds equals, hashCode and
 * toString, so two instances built from the same values compare equal and can replace each other
 * as set members or map keys.
 */
package app.model;

import com.rensabex.talsania.room.internal.scheme.EmergencyTestType;
import com.rensabex.talsania.room.internal.scheme.LightEmergencyTestResult;
import kotlin.jvm.internal.Intrinsics;
import app.model3.ZigbeeInstant;

public final class EmergencyTestResult {
   private final long id;
   private final long lightId;
   /**
    * May be null, as may the end instant; hashCode folds a null instant in as 0, and equals
    * compares the two instants null-safely.
    */
   private final ZigbeeInstant startedAtInLightLocalTime;
   private final ZigbeeInstant endedAtInLightLocalTime;
   private final LightEmergencyTestResult result;
   private final EmergencyTestType type;

   public EmergencyTestResult(long id, long lightId, ZigbeeInstant startedAtInLightLocalTime, ZigbeeInstant endedAtInLightLocalTime, LightEmergencyTestResult result, EmergencyTestType type) {
      super();

      // Only result and type are checked, and a null for either throws at construction; the ids
      // and both instants are stored as given.
      Intrinsics.checkNotNullParameter(result, "result");
      Intrinsics.checkNotNullParameter(type, "type");
      this.id = id;
      this.lightId = lightId;
      this.startedAtInLightLocalTime = startedAtInLightLocalTime;
      this.endedAtInLightLocalTime = endedAtInLightLocalTime;
      this.result = result;
      this.type = type;
   }

   public final long getId() {
      return this.id;
   }

   public final long getLightId() {
      return this.lightId;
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

   public String toString() {
      return "EmergencyTestResult(id=" + this.id + ", lightId=" + this.lightId + ", startedAtInLightLocalTime=" + this.startedAtInLightLocalTime + ", endedAtInLightLocalTime=" + this.endedAtInLightLocalTime + ", result=" + this.result + ", type=" + this.type + ")";
   }

   /**
    * Folds the fields in declaration order with the multiplier 31, wrapping on int overflow.
    * Example: id 1, lightId 2 and no instants give 31, then (31 + 2) * 31 = 1023, then 1023 * 31 =
    * 31713, then 31713 * 31 = 983103 before the result and type hashes are added. Keep this in
    * step with equals when fields change.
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

      return ((hash + endedHash) * 31 + this.result.hashCode()) * 31 + this.type.hashCode();
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof EmergencyTestResult) {
            EmergencyTestResult that = (EmergencyTestResult)other;
            // result and type are compared with ==, so they must be the very same objects, not
            // merely equal ones.
            if (this.id == that.id && this.lightId == that.lightId && Intrinsics.areEqual(this.startedAtInLightLocalTime, that.startedAtInLightLocalTime) && Intrinsics.areEqual(this.endedAtInLightLocalTime, that.endedAtInLightLocalTime) && this.result == that.result && this.type == that.type) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
