/*
 * Pairs an optional FullProject with an optional Account as an immutable value, with equality and
 * hashing built from both in that order.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Has the same shape as State but holds a FullProject. Both parts may be null, and neither goes
 * through Intrinsics.checkNotNullParameter.
 */
public final class StateWithSyncMetadata {
   private final FullProject project;
   private final Account account;

   public StateWithSyncMetadata(FullProject project, Account account) {
      this.project = project;
      this.account = account;
   }

   public final FullProject getProject() {
      return project;
   }
   public final Account getAccount() {
      return account;
   }

   @Override
   public String toString() {
      return "StateWithSyncMetadata(project=" + this.project + ", account=" + this.account + ')';
   }

   @Override
   public int hashCode() {
      // The steps match State.hashCode: the project hash or 0, times 31, plus the account hash or
      // 0. Example: with project null and an account hashing to 7, the result is 0 * 31 + 7 = 7.
      int accountHash = 0;
      int result;
      if (this.project == null) {
         result = 0;
      } else {
         result = this.project.hashCode();
      }

      result *= 31;
      if (this.account != null) {
         accountHash = this.account.hashCode();
      }

      return result + accountHash;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StateWithSyncMetadata)) {
         return false;
      } else {
         StateWithSyncMetadata state = (StateWithSyncMetadata)other;
         // Intrinsics.areEqual passes the comparison to FullProject's own equals. Two nulls
         // compare equal, and a null never equals a present project.
         if (!Intrinsics.areEqual(this.project, state.project)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.account, state.account);
         }
      }
   }
}
