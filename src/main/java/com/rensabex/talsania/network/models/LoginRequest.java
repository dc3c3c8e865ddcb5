package com.rensabex.talsania.network.models;

import app.json.b_2;
import app.json.c_2;

import yi.k_2;

/**
 * Request body with "password" and "accountId". hashCode dereferences both without a check, so
 * neither may be null.
 */
@c_2(
   generateAdapter = true
)
public final class LoginRequest {
   private final String password;
   private final String accountId;

   public LoginRequest(@b_2(name = "password") String password, @b_2(name = "accountId") String accountId) {
      super();
      this.password = password;
      this.accountId = accountId;
   }

   public final String getAccountId() {
      return this.accountId;
   }

   public final String getPassword() {
      return this.password;
   }

   public final LoginRequest copy(@b_2(name = "password") String password, @b_2(name = "accountId") String accountId) {
      return new LoginRequest(password, accountId);
   }

   @Override
   public String toString() {
      return "LoginRequest(password=" + this.password + ", accountId=" + this.accountId + ')';
   }

   @Override
   public int hashCode() {
      // Example: password "a" and accountId "b" give 31*97 + 98 = 3105.
      return this.password.hashCode() * 31 + this.accountId.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof LoginRequest)) {
            return false;
         } else {
            LoginRequest that = (LoginRequest)other;
            // password is compared first, and the comparison stops at the first mismatch.
            if (!k_2.b(this.password, that.password)) {
               return false;
            } else {
               return k_2.b(this.accountId, that.accountId);
            }
         }
      } else {
         return true;
      }
   }
}
