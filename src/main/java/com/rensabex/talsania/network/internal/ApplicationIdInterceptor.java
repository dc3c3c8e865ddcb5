package com.rensabex.talsania.network.internal;

import vj.q_2;
import vj.v_2;

import yi.k_2;

/**
 * Every request passing through carries the application id given to the constructor.
 */
public final class ApplicationIdInterceptor implements q_2 {
   private final String applicationId;

   public ApplicationIdInterceptor(String applicationId) {
      k_2.g(applicationId, "applicationId");
      this.applicationId = applicationId;
   }

   @Override
   public v_2 a(q_2.a_2 chain) {
      k_2.g(chain, "chain");
      return chain.e(chain.f().h().a("X-IoT-Platform-ApplicationId", this.applicationId).b());
   }
}
