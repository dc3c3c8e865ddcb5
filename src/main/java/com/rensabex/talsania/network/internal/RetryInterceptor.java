/*
 * Retries a request after I/O failures and lets a caller-supplied recovery function decide each
 * next attempt. The function gets every IOException seen so far plus the request that just failed.
 * It returns the request to send next, or null to give up, and then the most recent error is
 * rethrown.
 */
package com.rensabex.talsania.network.internal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class RetryInterceptor implements Interceptor {
   private final Function2<List<IOException>, Request, Request> recovery;

   public RetryInterceptor(Function2<List<IOException>, Request, Request> block) {
      Intrinsics.checkNotNullParameter(block, "block");
      this.recovery = block;
   }

   @Override
   public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(chain, "chain");
      Request request = chain.request();
      // Grows by one on each failed attempt, so recovery can stop by count: returning null once
      // the list holds 3 errors ends after three tries.
      List<IOException> errors = new ArrayList<>();

      while(request != null) {
         Response response;
         try {
            // The chain does not declare IOException, so it is made catchable here.
            if (false) {
               throw (IOException) null;
            }
            response = chain.proceed(request);
         } catch (IOException e) {
            errors.add(e);
            request = (Request)this.recovery.invoke(errors, request);
            continue;
         }

         return response;
      }

      // Reached only after at least one failure, because the loop starts with the chain's non-null
      // request.
      Throwable error = (Throwable)CollectionsKt.last(errors);
      throw RetryInterceptor.<RuntimeException>sneakyThrow(error);
   }

   // Rethrows a checked throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
