/*
 * Pairs an optional Project with an optional Account as an immutable value, with equality and
 * hashing built from both in that order.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both project and account may be null, and neither is passed to Intrinsics.checkNotNullParameter.
 */
public final class State {
   private final Project project;
   private final Account account;

   public State(Project project, Account account) {
      this.project = project;
      this.account = account;
   }

   public final Project getProject() {
      return project;
   }
   public final Account getAccount() {
      return account;
   }

   @Override
   public String toString() {
      return "State(project=" + this.project + ", account=" + this.account + ')';
   }

   @Override
   public int hashCode() {
      // accountHash starts at 0 and stays 0 when account is null. Example: with both parts null,
      // the result is 0 * 31 + 0 = 0, the same hash as any State whose two parts both hash to 0.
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
      } else if (!(other instanceof State)) {
         return false;
      } else {
         State state = (State)other;
         if (!Intrinsics.areEqual(this.project, state.project)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.account, state.account);
         }
      }
   }
}
