/*
 * Immutable pair of a project id and a flag saying whether new local tests exist. It has value
 * equality and a copy helper that can keep either field from an existing instance.
 */
package app.model;

public final class IotBackupTestResults {
   private final long projectId;
   private final boolean hasNewLocalTests;

   public IotBackupTestResults(long projectId, boolean hasNewLocalTests) {
      this.projectId = projectId;
      this.hasNewLocalTests = hasNewLocalTests;
   }

   // Fields whose bit is set in mask keep the value of source
   public static IotBackupTestResults copyWithDefaults(IotBackupTestResults source, long projectId, boolean hasNewLocalTests, int mask, Object ignored) {
      if((mask & 1) != 0) {
         projectId = source.projectId;
      }

      if((mask & 2) != 0) {
         hasNewLocalTests = source.hasNewLocalTests;
      }

      // Delegates to copy, so a new instance is returned and the source is not modified.
      return source.copy(projectId, hasNewLocalTests);
   }

   public final IotBackupTestResults copy(long projectId, boolean hasNewLocalTests) {
      return new IotBackupTestResults(projectId, hasNewLocalTests);
   }

   public final boolean getHasNewLocalTests() {
      return this.hasNewLocalTests;
   }

   public final long getProjectId() {
      return this.projectId;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(!(other instanceof IotBackupTestResults)) {
            return false;
         }

         IotBackupTestResults that = (IotBackupTestResults)other;
         if(this.projectId != that.projectId) {
            return false;
         }

         if(this.hasNewLocalTests != that.hasNewLocalTests) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // For example, projectId 5 with true gives 5*31 + 1231 = 1386, while false gives 1392.
      return Long.hashCode(this.projectId) * 31 + Boolean.hashCode(this.hasNewLocalTests);
   }

   @Override
   public String toString() {
      long projectId = this.projectId;
      boolean hasNewLocalTests = this.hasNewLocalTests;
      StringBuilder builder = new StringBuilder();
      // Prints e.g. IotBackupTestResults(projectId=5, hasNewLocalTests=true).
      builder.append("IotBackupTestResults(projectId=");
      builder.append(projectId);
      builder.append(", hasNewLocalTests=");
      builder.append(hasNewLocalTests);
      builder.append(")");
      return builder.toString();
   }
}
