package com.rensabex.talsania.network.internal;

import network.HttpExtensionsKt;

import vj.q_2;
import vj.t_2;
import vj.v_2;

import yi.k_2;

/**
 * Clears the internal auth, timeout and batch markers before sending on. Anything that reads them
 * must run before this interceptor.
 */
public final class HeadersInterceptor implements q_2 {
   @Override
   public v_2 a(q_2.a_2 chain) {
      k_2.g(chain, "chain");
      t_2 request = HttpExtensionsKt.clearBatchId(HttpExtensionsKt.clearBatchRoute(HttpExtensionsKt.clearWriteTimeout(HttpExtensionsKt.clearReadTimeout(HttpExtensionsKt.clearConnectionTimeout(HttpExtensionsKt.clearIotRequireAuth(chain.f().h())))))).b();
      return chain.e(request);
   }
}
