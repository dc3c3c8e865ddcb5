/*
 * Rebuilds each request after passing its builder through the clearIotRequireAuth, connection,
 * read and write timeout, batch route and batch id helpers, then proceeds with the rebuilt request
 * instead of the original.
 */
package com.rensabex.talsania.network.internal;

import network.HttpExtensionsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

public final class HeadersInterceptor implements Interceptor {
   @Override
   public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(chain, "chain");
      Request request = HttpExtensionsKt.clearBatchId(HttpExtensionsKt.clearBatchRoute(HttpExtensionsKt.clearWriteTimeout(HttpExtensionsKt.clearReadTimeout(HttpExtensionsKt.clearConnectionTimeout(HttpExtensionsKt.clearIotRequireAuth(chain.request().newBuilder())))))).build();
      return chain.proceed(request);
   }
}
