package com.rensabex.talsania.network.internal;

import com.rensabex.talsania.network.token.IotTokenAuthenticator;

import app.api.TokenHolder;

import vj.q_2;
import vj.t_2;
import vj.v_2;

import yi.k_2;

public final class AuthTokenInterceptor implements q_2 {
   private final IotTokenAuthenticator authenticator;
   private final TokenHolder storage;

   public AuthTokenInterceptor(IotTokenAuthenticator authenticator, TokenHolder storage) {
      k_2.g(authenticator, "authenticator");
      k_2.g(storage, "storage");
      this.authenticator = authenticator;
      this.storage = storage;
   }

   /**
    * The stored token takes precedence. The authenticator is asked only when storage returns null.
    */
   @Override
   public v_2 a(q_2.a_2 chain) {
      k_2.g(chain, "chain");
      t_2 request = chain.f();
      String token = this.storage.getAccessToken();
      String accessToken = token;
      if (token == null) {
         accessToken = this.authenticator.getAccessToken();
      }

      // The header value is "Bearer " followed by the token.
      return chain.e(request.h().a("Authorization", "Bearer " + accessToken).b());
   }
}
