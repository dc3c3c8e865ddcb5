package com.rensabex.talsania.core;

import kotlin.jvm.internal.Intrinsics;

public final class ResumeObserver implements Callback2 {
   final Callback2 callback;
   final ResumeOnErrorCall call;
   private final Callback2 resultCallback;

   ResumeObserver(Callback2 callback, ResumeOnErrorCall call) {
      this.callback = callback;
      this.call = call;
      resultCallback = callback;
   }

   @Override
   public void onError(Throwable error) {
      Intrinsics.checkNotNullParameter(error, "error");

      // Resumes only once, because the fallback gets the plain callback, so its errors go straight
      // through. If onErrorResume or subscribe throws, that throwable replaces the original error.
      try {
         ResumeOnErrorCall outer = call;
         CancellableTask next = (CancellableTask) ResumeOnErrorCall.getOnErrorResume(
               outer).invoke(error);
         Callback2 target = callback;
         // The fallback is recorded before subscribe, under the lock cancel() takes, so a cancel
         // from then on reaches it, and none is started once the call has been cancelled.
         boolean cancelled;
         synchronized (outer) {
            ResumeOnErrorCall.setCurrent(outer, next);
            cancelled = ResumeOnErrorCall.getCancelled(outer);
         }
         if (!cancelled) {
            next.subscribe(target);
         }
      } catch (Throwable e) {
         callback.onError(e);
      }
   }

   @Override
   public void onSuccess(Object result) {
      resultCallback.onSuccess(result);
   }

   @Override
   public void onProgress(Object result) {
      resultCallback.onProgress(result);
   }
}
