/*
 * Adds a Bearer Authorization header to each request. It takes the token from the TokenHolder and
 * asks the IotTokenAuthenticator only when the holder returns null.
 */
package com.rensabex.talsania.network.internal;

import com.rensabex.talsania.network.token.IotTokenAuthenticator;

import app.api.TokenHolder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

public final class AuthTokenInterceptor implements Interceptor {
   private final IotTokenAuthenticator authenticator;
   private final TokenHolder storage;

   public AuthTokenInterceptor(IotTokenAuthenticator authenticator, TokenHolder storage) {
      Intrinsics.checkNotNullParameter(authenticator, "authenticator");
      Intrinsics.checkNotNullParameter(storage, "storage");
      this.authenticator = authenticator;
      this.storage = storage;
   }

   @Override
   public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(chain, "chain");
      Request request = chain.request();
      String token = this.storage.getAccessToken();
      String accessToken = token;
      // Only a null stored token reaches the authenticator; any non-null stored token is used as
      // it stands.
      if (token == null) {
         accessToken = this.authenticator.getAccessToken();
      }

      // The header value is the literal prefix "Bearer " followed by the token, so token abc gives
      // "Bearer abc". addHeader appends, so an Authorization header already on the request is not
      // removed.
      return chain.proceed(request.newBuilder().addHeader("Authorization", "Bearer " + accessToken).build());
   }
}
