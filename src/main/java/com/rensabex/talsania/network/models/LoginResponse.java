package com.rensabex.talsania.network.models;

import app.json.b_2;
import app.json.c_2;

import yi.k_2;

/**
 * Login reply carrying a required nested "tokens" object. Equality and hash use only that object.
 */
@c_2(
   generateAdapter = true
)
public final class LoginResponse {
   private final LoginResponse.Tokens tokens;

   public LoginResponse(@b_2(name = "tokens") LoginResponse.Tokens tokens) {
      super();
      this.tokens = tokens;
   }

   public final LoginResponse.Tokens getTokens() {
      return this.tokens;
   }

   public final LoginResponse copy(@b_2(name = "tokens") LoginResponse.Tokens tokens) {
      return new LoginResponse(tokens);
   }

   @Override
   public String toString() {
      return "LoginResponse(tokens=" + this.tokens + ')';
   }

   @Override
   public int hashCode() {
      // Requires tokens to be non-null. Its adapter never builds one without it.
      return this.tokens.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof LoginResponse)) {
            return false;
         } else {
            LoginResponse that = (LoginResponse)other;
            return k_2.b(this.tokens, that.tokens);
         }
      } else {
         return true;
      }
   }

   /**
    * Access and refresh token pair. hashCode dereferences both fields without a check, so neither
    * may be null.
    */
   @c_2(
      generateAdapter = true
   )
   public static final class Tokens {
      private final String accessToken;
      private final String refreshToken;

      public Tokens(@b_2(name = "accessToken") String accessToken, @b_2(name = "refreshToken") String refreshToken) {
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

      public final LoginResponse.Tokens copy(@b_2(name = "accessToken") String accessToken, @b_2(name = "refreshToken") String refreshToken) {
         return new LoginResponse.Tokens(accessToken, refreshToken);
      }

      @Override
      public String toString() {
         return "Tokens(accessToken=" + this.accessToken + ", refreshToken=" + this.refreshToken + ')';
      }

      @Override
      public int hashCode() {
         // Example: accessToken "a" and refreshToken "b" give 31*97 + 98 = 3105.
         return this.accessToken.hashCode() * 31 + this.refreshToken.hashCode();
      }

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (!(other instanceof LoginResponse.Tokens)) {
               return false;
            } else {
               LoginResponse.Tokens that = (LoginResponse.Tokens)other;
               // accessToken is compared first, and the comparison stops at the first mismatch.
               if (!k_2.b(this.accessToken, that.accessToken)) {
                  return false;
               } else {
                  return k_2.b(this.refreshToken, that.refreshToken);
               }
            }
         } else {
            return true;
         }
      }
   }
}
