/*
 * Immutable snapshot of three yes/no flags: whether the unit has been turned on, and whether the
 * function-test and duration-test schedules have been configured. Equality, hash and text form all
 * use exactly these three flags, in that order.
 */
package app.model;

public final class CommissioningStatus2 {
   private final boolean hasBeenTurnedOn;
   private final boolean hasFunctionTestScheduleBeenConfigured;
   private final boolean hasDurationTestScheduleBeenConfigured;

   public CommissioningStatus2(boolean hasBeenTurnedOn, boolean hasFunctionTestScheduleBeenConfigured, boolean hasDurationTestScheduleBeenConfigured) {
      this.hasBeenTurnedOn = hasBeenTurnedOn;
      this.hasFunctionTestScheduleBeenConfigured = hasFunctionTestScheduleBeenConfigured;
      this.hasDurationTestScheduleBeenConfigured = hasDurationTestScheduleBeenConfigured;
   }

   public final boolean getHasBeenTurnedOn() {
      return this.hasBeenTurnedOn;
   }

   public final boolean getHasDurationTestScheduleBeenConfigured() {
      return this.hasDurationTestScheduleBeenConfigured;
   }

   public final boolean getHasFunctionTestScheduleBeenConfigured() {
      return this.hasFunctionTestScheduleBeenConfigured;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(!(other instanceof CommissioningStatus2)) {
            return false;
         }

         CommissioningStatus2 that = (CommissioningStatus2)other;
         // Flags are compared one at a time and the first mismatch returns false. An identical
         // reference skips the checks entirely.
         if(this.hasBeenTurnedOn != that.hasBeenTurnedOn) {
            return false;
         }

         if(this.hasFunctionTestScheduleBeenConfigured != that.hasFunctionTestScheduleBeenConfigured) {
            return false;
         }

         if(this.hasDurationTestScheduleBeenConfigured != that.hasDurationTestScheduleBeenConfigured) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // A fold with multiplier 31 over Boolean.hashCode, which is 1231 for true and 1237 for
      // false. With all three flags false it gives ((1237*31+1237)*31)+1237 = 1228341, and with
      // all true it gives 1222383, so reordering the terms changes every hash.
      return (Boolean.hashCode(this.hasBeenTurnedOn) * 31 + Boolean.hashCode(this.hasFunctionTestScheduleBeenConfigured)) * 31 + Boolean.hashCode(this.hasDurationTestScheduleBeenConfigured);
   }

   @Override
   public String toString() {
      boolean hasBeenTurnedOn = this.hasBeenTurnedOn;
      boolean hasFunctionTestScheduleBeenConfigured = this.hasFunctionTestScheduleBeenConfigured;
      boolean hasDurationTestScheduleBeenConfigured = this.hasDurationTestScheduleBeenConfigured;
      StringBuilder builder = new StringBuilder();
      // Values are read into locals first and appended in field order, producing e.g.
      // CommissioningStatus(hasBeenTurnedOn=true, hasFunctionTestScheduleBeenConfigured=false,
      // hasDurationTestScheduleBeenConfigured=false).
      builder.append("CommissioningStatus(hasBeenTurnedOn=");
      builder.append(hasBeenTurnedOn);
      builder.append(", hasFunctionTestScheduleBeenConfigured=");
      builder.append(hasFunctionTestScheduleBeenConfigured);
      builder.append(", hasDurationTestScheduleBeenConfigured=");
      builder.append(hasDurationTestScheduleBeenConfigured);
      builder.append(")");
      return builder.toString();
   }
}
