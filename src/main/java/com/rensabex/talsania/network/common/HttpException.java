package com.rensabex.talsania.network.common;

import java.io.IOException;

import vj.v_2;

import yi.k_2;

/**
 * Failure that keeps the response it came from. No cause is attached, so callers read the response
 * itself.
 */
public final class HttpException extends IOException {
   private final v_2 response;

   public HttpException(v_2 response, String message) {
      super(message, (Throwable)null);
      k_2.g(response, "response");
      this.response = response;
   }

   public final v_2 getResponse() {
      return this.response;
   }
}
