package com.rensabex.talsania.network.internal;

import java.util.concurrent.TimeUnit;

import network.HttpExtensionsKt;

import vj.q_2;
import vj.t_2;
import vj.v_2;

import yi.k_2;

/**
 * Applies the per-request timeouts, all in milliseconds. Each step builds on the chain from the
 * previous step, so every value that is set reaches the final chain. A null value leaves the chain
 * as it was.
 */
public final class TimeoutInterceptor implements q_2 {
   @Override
   public v_2 a(q_2.a_2 chain) {
      k_2.g(chain, "chain");
      t_2 request = chain.f();
      Integer connectionTimeout = HttpExtensionsKt.getConnectionTimeout(request);
      Integer readTimeout = HttpExtensionsKt.getReadTimeout(request);
      Integer writeTimeout = HttpExtensionsKt.getWriteTimeout(request);
      q_2.a_2 connectChain = chain;
      if (connectionTimeout != null) {
         connectChain = chain.b(connectionTimeout.intValue(), TimeUnit.MILLISECONDS);
      }

      q_2.a_2 writeChain = connectChain;
      if (writeTimeout != null) {
         writeChain = connectChain.a(writeTimeout.intValue(), TimeUnit.MILLISECONDS);
      }

      q_2.a_2 readChain = writeChain;
      if (readTimeout != null) {
         readChain = writeChain.d(readTimeout.intValue(), TimeUnit.MILLISECONDS);
      }

      return readChain.e(request);
   }
}
