/*
 * Result value pairing a changed Configuration2 with an optional ConvertibleValue task level. The
 * configuration must be non-null, while the task level may be null. equals and hashCode cover both
 * fields and count a null level as hash 0, so results with equal parts compare and hash alike.
 */
package app.configuration2;

import app.model3.ConvertibleValue;
import kotlin.jvm.internal.Intrinsics;

public final class UpdatedConfiguration {
   private final Configuration2 updatedConfiguration;
   /**
    * May be null; equals, hashCode and toString all handle that case.
    */
   private final ConvertibleValue updatedTaskLevel;

   public UpdatedConfiguration(Configuration2 updatedConfiguration, ConvertibleValue updatedTaskLevel) {
      Intrinsics.checkNotNullParameter(updatedConfiguration, "updatedConfiguration");
      this.updatedConfiguration = updatedConfiguration;
      this.updatedTaskLevel = updatedTaskLevel;
   }

   public final Configuration2 getUpdatedConfiguration() {
      return this.updatedConfiguration;
   }

   public final ConvertibleValue getUpdatedTaskLevel() {
      return this.updatedTaskLevel;
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof UpdatedConfiguration)) {
         return false;
      } else {
         UpdatedConfiguration other = (UpdatedConfiguration)object;
         if (!Intrinsics.areEqual(this.updatedConfiguration, other.updatedConfiguration)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.updatedTaskLevel, other.updatedTaskLevel);
         }
      }
   }

   @Override
   public int hashCode() {
      int configurationHash = this.updatedConfiguration.hashCode();
      ConvertibleValue taskLevel = this.updatedTaskLevel;
      int taskLevelHash;
      if (taskLevel == null) {
         taskLevelHash = 0;
      } else {
         taskLevelHash = taskLevel.hashCode();
      }

      // Example: a configuration hashing to 10 and a null level give 10*31 + 0 = 310.
      return configurationHash * 31 + taskLevelHash;
   }

   public java.lang.String toString() {
      Configuration2 updatedConfiguration = this.updatedConfiguration;
      ConvertibleValue updatedTaskLevel = this.updatedTaskLevel;
      StringBuilder builder = new StringBuilder("UpdatedConfiguration(updatedConfiguration=");
      // A null level prints as "null" through StringBuilder.append.
      builder.append(updatedConfiguration);
      builder.append(", updatedTaskLevel=");
      builder.append(updatedTaskLevel);
      builder.append(")");
      return builder.toString();
   }
}
