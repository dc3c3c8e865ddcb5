package com.rensabex.talsania.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * On a source error, asks onErrorResume for a fallback task and subscribes the same callback to
 * it. isRunning and isCancelled reflect only the delegate.
 * Once cancel() has run, no fallback is subscribed.
 */
public final class ResumeOnErrorCall implements CancellableTask {
   private final CancellableTask delegate;
   private final Function1 onErrorResume;
   private CancellableTask current;
   /**
    * Set by cancel() only, under this instance's lock, so a delegate's own timeout still resumes.
    */
   private boolean cancelled;

   public ResumeOnErrorCall(CancellableTask delegate, Function1 onErrorResume) {
      Intrinsics.checkNotNullParameter(delegate, "delegate");
      Intrinsics.checkNotNullParameter(onErrorResume, "onErrorResume");
      this.delegate = delegate;
      this.onErrorResume = onErrorResume;
   }

   @Override
   public void subscribe(Callback2 callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      delegate.subscribe(new ResumeObserver(callback, this));
   }

   @Override
   public CancellableTask copy() {
      // Copies the delegate so the new instance can be subscribed on its own. A fallback already
      // in use is not carried over.
      return new ResumeOnErrorCall(delegate.copy(), onErrorResume);
   }

   @Override
   public boolean isRunning() {
      return delegate.isRunning();
   }

   @Override
   public void cancel() {
      // Also cancels the fallback once one has been recorded.
      synchronized (this) {
         cancelled = true;
         delegate.cancel();
         CancellableTask c = current;
         if (c != null) {
            c.cancel();
         }
      }
   }

   @Override
   public boolean isCancelled() {
      return delegate.isCancelled();
   }

   public static final Function1 getOnErrorResume(ResumeOnErrorCall call) {
      return call.onErrorResume;
   }

   public static final boolean getCancelled(ResumeOnErrorCall call) {
      return call.cancelled;
   }

   public static final void setCurrent(ResumeOnErrorCall call, CancellableTask current) {
      call.current = current;
   }
}
