/*
 * Forwards errors and successes unchanged, but drops any progress value that the owning call's
 * equality function judges equal to the last value delivered.
 */
package com.rensabex.talsania.core;

import kotlin.jvm.internal.Intrinsics;

public final class DistinctObserver implements Callback2 {

   final Callback2 callback;
   final DistinctAsyncCall call;
   private Object lastValue;

   DistinctObserver(Callback2 callback, DistinctAsyncCall call) {
      this.callback = callback;
      this.call = call;
   }

   @Override
   public void onError(Throwable error) {
      Intrinsics.checkNotNullParameter(error, "error");
      callback.onError(error);
   }

   @Override
   public void onSuccess(Object result) {
      callback.onSuccess(result);
   }

   @Override
   public void onProgress(Object result) {
      boolean changed = false;
      DistinctAsyncCall distinct = call;
      synchronized (this) {
         Object previous = lastValue;
         // A null last value means nothing has been stored yet, so the first value always passes.
         // With equals, values 1, 1, 2 deliver 1 and 2. A null result is stored, so the value
         // after it always passes.
         if (previous == null
               || !((Boolean) DistinctAsyncCall.getEquality(distinct)
                .invoke(previous, result))
               .booleanValue()) {
            changed = true;
            lastValue = result;
         }
      }

      // The callback runs after the lock is released, so this observer's lock is never held during
      // delivery.
      if (changed) {
         callback.onProgress(result);
      }
   }
}
