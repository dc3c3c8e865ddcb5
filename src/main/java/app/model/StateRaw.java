/*
 * Holds a primitive id plus two optional Long ids, with equality and hashing over all three in
 * declaration order.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * projectId and accountId are boxed and may be null, and no field is passed to Intrinsics.checkNotNullParameter.
 */
public final class StateRaw {
   private final long id;
   private final Long projectId;
   private final Long accountId;

   public StateRaw(long id, Long projectId, Long accountId) {
      this.id = id;
      this.projectId = projectId;
      this.accountId = accountId;
   }

   public final long getId() {
      return id;
   }
   public final Long getProjectId() {
      return projectId;
   }
   public final Long getAccountId() {
      return accountId;
   }

   @Override
   public String toString() {
      return "StateRaw(id=" + this.id + ", projectId=" + this.projectId + ", accountId=" + this.accountId + ')';
   }

   @Override
   public int hashCode() {
      // Example: id 1 with both Longs null gives Long.hashCode(1) = 1, then 1 * 31 = 31, and
      // finally (31 + 0) * 31 + 0 = 961.
      int result = Long.hashCode(this.id) * 31;
      int projectIdHash;
      if (this.projectId == null) {
         projectIdHash = 0;
      } else {
         projectIdHash = this.projectId.hashCode();
      }

      int accountIdHash;
      if (this.accountId == null) {
         accountIdHash = 0;
      } else {
         accountIdHash = this.accountId.hashCode();
      }

      // A null id and a Long 0 both add 0 here, so they hash alike. equals still tells them apart
      // because Intrinsics.areEqual treats null as equal only to null.
      return (result + projectIdHash) * 31 + accountIdHash;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StateRaw)) {
         return false;
      } else {
         StateRaw state = (StateRaw)other;
         // id is compared first as a primitive. The two Long ids are then compared by value
         // through Long.equals, not by reference.
         if (this.id != state.id) {
            return false;
         } else if (!Intrinsics.areEqual(this.projectId, state.projectId)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.accountId, state.accountId);
         }
      }
   }
}
