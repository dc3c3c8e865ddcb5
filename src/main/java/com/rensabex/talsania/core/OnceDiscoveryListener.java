/*
 * Adapts discovery events to a CallbackListener and stops reporting once the owning call is
 * cancelled. A failure is reported at most once, and only while the call is not cancelled.
 * Advertisements are forwarded any number of times until a failure has been reported.
 */
package com.rensabex.talsania.core;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.model.CallbackListener;
import app.core.model.DiscoveryCall;
import kotlin.jvm.internal.Intrinsics;

public final class OnceDiscoveryListener implements DiscoveryListener {

   private final CallbackListener discoveryListener;
   private final DiscoveryCall call;
   private AtomicBoolean notified;

   public OnceDiscoveryListener(CallbackListener discoveryListener, DiscoveryCall call) {
      Intrinsics.checkNotNullParameter(discoveryListener, "discoveryListener");
      Intrinsics.checkNotNullParameter(call, "call");
      this.discoveryListener = discoveryListener;
      this.call = call;
      notified = new AtomicBoolean(false);
   }

   @Override
   public void onFailure(Throwable error) {
      Intrinsics.checkNotNullParameter(error, "error");
      // compareAndSet lets only the first failure through and drops later ones; the error is
      // wrapped with ExceptionWrapper before delivery.
      if (!call.isCanceled() && notified.compareAndSet(false, true)) {
         discoveryListener.onError(ExceptionWrapper.Companion.wrap(error));
      }
   }

   @Override
   public void onAdvertisements(List advertisements) {
      Intrinsics.checkNotNullParameter(advertisements, "advertisements");
      // Reads notified without setting it, so several advertisement batches can be delivered, but
      // none after a failure has been reported.
      if (!call.isCanceled() && !notified.get()) {
         discoveryListener.onResult((Object) advertisements);
      }
   }
}
