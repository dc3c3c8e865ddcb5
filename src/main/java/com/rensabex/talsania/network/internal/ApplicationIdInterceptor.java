/*
 * OkHttp interceptor that stamps every outgoing request with the application id given at
 * construction, sent in the X-IoT-Platform-ApplicationId header.
 */
package com.rensabex.talsania.network.internal;

import okhttp3.Interceptor;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationIdInterceptor implements Interceptor {
   private final String applicationId;

   public ApplicationIdInterceptor(String applicationId) {
      Intrinsics.checkNotNullParameter(applicationId, "applicationId");
      this.applicationId = applicationId;
   }

   @Override
   public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(chain, "chain");
      // addHeader appends rather than replaces, so a request that already has this header goes out
      // with both values.
      return chain.proceed(chain.request().newBuilder().addHeader("X-IoT-Platform-ApplicationId", this.applicationId).build());
   }
}
