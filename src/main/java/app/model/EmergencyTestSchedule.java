/*
 * Describes a recurring emergency test for a zone in final fields: a required first test instant,
 * an int interval and a required test type. copy builds a new schedule from explicit values, and
 * copy$default lets a caller take any subset of those values from an existing schedule by setting
 * bits in a mask. equals, hashCode and toString cover all five fields.
 */
package app.model;

import com.rensabex.talsania.room.internal.scheme.EmergencyTestType;
import kotlin.jvm.internal.Intrinsics;
import app.model3.ZigbeeInstant;

public final class EmergencyTestSchedule {
   private final long id;
   private final long zoneId;
   private final ZigbeeInstant firstTestInLightLocalTime;
   /**
    * Stored as given with no range check, so zero or negative values are accepted.
    */
   private final int testInterval;
   private final EmergencyTestType testType;

   public EmergencyTestSchedule(long id, long zoneId, ZigbeeInstant firstTestInLightLocalTime, int testInterval, EmergencyTestType testType) {
      super();

      Intrinsics.checkNotNullParameter(firstTestInLightLocalTime, "firstTestInLightLocalTime");
      Intrinsics.checkNotNullParameter(testType, "testType");
      this.id = id;
      this.zoneId = zoneId;
      this.firstTestInLightLocalTime = firstTestInLightLocalTime;
      this.testInterval = testInterval;
      this.testType = testType;
   }

   public final long getId() {
      return this.id;
   }

   public final long getZoneId() {
      return this.zoneId;
   }

   public final ZigbeeInstant getFirstTestInLightLocalTime() {
      return this.firstTestInLightLocalTime;
   }

   public final int getTestInterval() {
      return this.testInterval;
   }

   public final EmergencyTestType getTestType() {
      return this.testType;
   }

   public final EmergencyTestSchedule copy(long id, long zoneId, ZigbeeInstant firstTestInLightLocalTime, int testInterval, EmergencyTestType testType) {
      Intrinsics.checkNotNullParameter(firstTestInLightLocalTime, "firstTestInLightLocalTime");
      Intrinsics.checkNotNullParameter(testType, "testType");
      return new EmergencyTestSchedule(id, zoneId, firstTestInLightLocalTime, testInterval, testType);
   }

   // $FF: synthetic method
   public static EmergencyTestSchedule copy$default(EmergencyTestSchedule source, long id, long zoneId, ZigbeeInstant firstTestInLightLocalTime, int testInterval, EmergencyTestType testType, int mask, Object marker) {
      // Each set mask bit replaces the passed argument with the source's value: 1 id, 2 zoneId, 4
      // first test instant, 8 interval, 16 test type. Example: mask 12 (4 + 8) keeps the source's
      // first test and interval and takes id, zoneId and type from the arguments; marker is never
      // read.
      if ((mask & 1) != 0) {
         id = source.id;
      }

      if ((mask & 2) != 0) {
         zoneId = source.zoneId;
      }

      if ((mask & 4) != 0) {
         firstTestInLightLocalTime = source.firstTestInLightLocalTime;
      }

      if ((mask & 8) != 0) {
         testInterval = source.testInterval;
      }

      if ((mask & 16) != 0) {
         testType = source.testType;
      }

      return source.copy(id, zoneId, firstTestInLightLocalTime, testInterval, testType);
   }

   public String toString() {
      return "EmergencyTestSchedule(id=" + this.id + ", zoneId=" + this.zoneId + ", firstTestInLightLocalTime=" + this.firstTestInLightLocalTime + ", testInterval=" + this.testInterval + ", testType=" + this.testType + ")";
   }

   /**
    * The first test instant is non-null by construction, so its hashCode is called without a null
    * check. Example: id 1 and zoneId 2 give 31, then (31 + 2) * 31 = 1023, before the instant, the
    * interval and the type are folded in.
    */
   public int hashCode() {
      int result = Long.hashCode(this.id);
      int hash = result * 31;
      result = Long.hashCode(this.zoneId);
      result = (hash + result) * 31;
      ZigbeeInstant instant = this.firstTestInLightLocalTime;
      int instantHash = instant.hashCode();
      return ((result + instantHash) * 31 + Integer.hashCode(this.testInterval)) * 31 + this.testType.hashCode();
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof EmergencyTestSchedule) {
            EmergencyTestSchedule that = (EmergencyTestSchedule)other;
            // testType is matched by reference with ==, while the instant goes through areEqual.
            if (this.id == that.id && this.zoneId == that.zoneId && Intrinsics.areEqual(this.firstTestInLightLocalTime, that.firstTestInLightLocalTime) && this.testInterval == that.testInterval && this.testType == that.testType) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
