/*
 * Immutable value holding a password and an accountId, exchanged as JSON through
 * LoginRequestJsonAdapter, with value-style equality.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class LoginRequest {
   private final String password;
   private final String accountId;

   /**
    * The constructor takes password first and then accountId, the reverse of the getter order
    * below. Positional callers must follow this order.
    */
   public LoginRequest(@Json(name = "password") String password, @Json(name = "accountId") String accountId) {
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

   public final LoginRequest copy(@Json(name = "password") String password, @Json(name = "accountId") String accountId) {
      return new LoginRequest(password, accountId);
   }

   @Override
   public String toString() {
      return "LoginRequest(password=" + this.password + ", accountId=" + this.accountId + ')';
   }

   @Override
   public int hashCode() {
      // Example: password "a" and accountId "b" give 97 * 31 + 98 = 3105. Both fields must be
      // non-null here.
      return this.password.hashCode() * 31 + this.accountId.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof LoginRequest)) {
            return false;
         } else {
            LoginRequest that = (LoginRequest)other;
            // password is compared first, and a mismatch returns false without comparing
            // accountId.
            if (!Intrinsics.areEqual(this.password, that.password)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.accountId, that.accountId);
            }
         }
      } else {
         return true;
      }
   }
}
