/*
 * Wraps a cancellable task so that subscribers see only progress values that differ from the last
 * one delivered, as judged by the supplied equality function. subscribe wraps the callback in a
 * DistinctObserver that does the filtering. Running state, cancel and cancelled state pass
 * straight through to the source.
 */
package com.rensabex.talsania.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DistinctAsyncCall implements CancellableTask {

   private final CancellableTask source;
   private final Function2 equality;

   public DistinctAsyncCall(CancellableTask source, Function2 equality) {
      Intrinsics.checkNotNullParameter(source, "source");
      Intrinsics.checkNotNullParameter(equality, "equality");
      this.source = source;
      this.equality = equality;
   }

   @Override
   public void subscribe(Callback2 callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      source.subscribe(new DistinctObserver(callback, this));
   }

   @Override
   public CancellableTask copy() {
      // Copies the source and reuses the same equality function; each subscribe creates a new
      // observer with its own last-value memory.
      return new DistinctAsyncCall(source.copy(), equality);
   }

   @Override
   public boolean isRunning() {
      return source.isRunning();
   }

   @Override
   public void cancel() {
      source.cancel();
   }

   @Override
   public boolean isCancelled() {
      return source.isCancelled();
   }

   /**
    * Lets DistinctObserver reach the private equality function.
    */
   public static final Function2 getEquality(DistinctAsyncCall call) {
      return call.equality;
   }
}
