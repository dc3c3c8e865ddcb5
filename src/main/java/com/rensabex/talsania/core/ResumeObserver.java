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
         next.subscribe(target);
         // The fallback is recorded only after subscribe returns.
         ResumeOnErrorCall.setCurrent(outer, next);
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
