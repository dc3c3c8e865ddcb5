/*
 * An IOException that carries the OkHttp Response it was raised for, with a message and no cause,
 * so code that catches it can inspect the response through getResponse.
 */
package com.rensabex.talsania.network.common;

import java.io.IOException;

import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

public final class HttpException extends IOException {
   private final Response response;

   public HttpException(Response response, String message) {
      super(message, (Throwable)null);
      Intrinsics.checkNotNullParameter(response, "response");
      this.response = response;
   }

   public final Response getResponse() {
      return this.response;
   }
}
