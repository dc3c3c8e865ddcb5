/*
 * Immutable model of a login response whose only property, tokens, is a nested object holding an
 * access token and a refresh token. Both classes have value-style equality built from their
 * fields. LoginResponseJsonAdapter reads the outer object and hands the nested one to the adapter
 * Moshi returns for Tokens.
 */
package com.rensabex.talsania.network.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class LoginResponse {
   /**
    * The nested Tokens object is stored under the JSON key tokens.
    */
   private final LoginResponse.Tokens tokens;

   public LoginResponse(@Json(name = "tokens") LoginResponse.Tokens tokens) {
      super();
      this.tokens = tokens;
   }

   public final LoginResponse.Tokens getTokens() {
      return this.tokens;
   }

   public final LoginResponse copy(@Json(name = "tokens") LoginResponse.Tokens tokens) {
      return new LoginResponse(tokens);
   }

   @Override
   public String toString() {
      return "LoginResponse(tokens=" + this.tokens + ')';
   }

   @Override
   public int hashCode() {
      // Calls hashCode on tokens directly, so it needs a non-null tokens value, which the
      // adapter's fromJson always supplies.
      return this.tokens.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof LoginResponse)) {
            return false;
         } else {
            LoginResponse that = (LoginResponse)other;
            // Equality delegates to Tokens.equals, through a null-safe comparison.
            return Intrinsics.areEqual(this.tokens, that.tokens);
         }
      } else {
         return true;
      }
   }

   /**
    * A pair of token strings, nested inside LoginResponse and also marked for JSON conversion in
    * its own right.
    */
   @JsonClass(
      generateAdapter = true
   )
   public static final class Tokens {
      private final String accessToken;
      private final String refreshToken;

      /**
       * Arguments are taken as accessToken, then refreshToken, and the getters, copy and equals
       * all keep that order.
       */
      public Tokens(@Json(name = "accessToken") String accessToken, @Json(name = "refreshToken") String refreshToken) {
         super();
         this.accessToken = accessToken;
         this.refreshToken = refreshToken;
      }

      public final String getAccessToken() {
         return this.accessToken;
      }

      public final String getRefreshToken() {
         return this.refreshToken;
      }

      public final LoginResponse.Tokens copy(@Json(name = "accessToken") String accessToken, @Json(name = "refreshToken") String refreshToken) {
         return new LoginResponse.Tokens(accessToken, refreshToken);
      }

      @Override
      public String toString() {
         return "Tokens(accessToken=" + this.accessToken + ", refreshToken=" + this.refreshToken + ')';
      }

      @Override
      public int hashCode() {
         // Example: accessToken "a" and refreshToken "b" give 97 * 31 + 98 = 3105. Both strings
         // must be non-null here.
         return this.accessToken.hashCode() * 31 + this.refreshToken.hashCode();
      }

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (!(other instanceof LoginResponse.Tokens)) {
               return false;
            } else {
               LoginResponse.Tokens that = (LoginResponse.Tokens)other;
               // accessToken is compared first, and a mismatch returns false without comparing
               // refreshToken.
               if (!Intrinsics.areEqual(this.accessToken, that.accessToken)) {
                  return false;
               } else {
                  return Intrinsics.areEqual(this.refreshToken, that.refreshToken);
               }
            }
         } else {
            return true;
         }
      }
   }
}
