/*
 * Applies per-request connect, write and read timeouts, read through the HttpExtensionsKt getters,
 * to the chain before proceeding. A null value keeps the chain's existing timeout.
 */
package com.rensabex.talsania.network.internal;

import java.util.concurrent.TimeUnit;

import network.HttpExtensionsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

public final class TimeoutInterceptor implements Interceptor {
   @Override
   public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(chain, "chain");
      Request request = chain.request();
      Integer connectionTimeout = HttpExtensionsKt.getConnectionTimeout(request);
      Integer readTimeout = HttpExtensionsKt.getReadTimeout(request);
      Integer writeTimeout = HttpExtensionsKt.getWriteTimeout(request);
      Interceptor.Chain connectChain = chain;
      if (connectionTimeout != null) {
         // Values are taken as milliseconds, so 5000 gives a five-second connect timeout.
         connectChain = chain.withConnectTimeout(connectionTimeout.intValue(), TimeUnit.MILLISECONDS);
      }

      Interceptor.Chain writeChain = connectChain;
      if (writeTimeout != null) {
         writeChain = connectChain.withWriteTimeout(writeTimeout.intValue(), TimeUnit.MILLISECONDS);
      }

      // Each with-call returns a new chain, so the overrides stack in the order connect, write,
      // read, and only the last chain carries all three.
      Interceptor.Chain readChain = writeChain;
      if (readTimeout != null) {
         readChain = writeChain.withReadTimeout(readTimeout.intValue(), TimeUnit.MILLISECONDS);
      }

      return readChain.proceed(request);
   }
}
