package com.rensabex.talsania.network.internal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import vj.q_2;
import vj.t_2;
import vj.v_2;

import functions.p_2;

import yi.k_2;

public final class RetryInterceptor implements q_2 {
   private final p_2 recovery;

   public RetryInterceptor(p_2 block) {
      k_2.g(block, "block");
      this.recovery = block;
   }

   @Override
   public v_2 a(q_2.a_2 chain) {
      k_2.g(chain, "chain");
      t_2 request = chain.f();
      List errors = (List)(new ArrayList());

      // The recovery block gets every failure so far, oldest first, plus the failed request. Its
      // list size can cap attempts. It returns the next request to try, or null to stop.
      while(request != null) {
         v_2 response;
         try {
            // The chain does not declare IOException, so it is made catchable here.
            if (false) {
               throw (IOException) null;
            }
            response = chain.e(request);
         } catch (IOException e) {
            errors.add(e);
            request = (t_2)this.recovery.v(errors, request);
            continue;
         }

         return response;
      }

      // Rethrown without wrapping, so the caller sees a collected IOException itself.
      Throwable error = (Throwable)kotlin.collections.p_2.q0(errors);
      throw RetryInterceptor.<RuntimeException>sneakyThrow(error);
   }

   // Rethrows a checked throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
