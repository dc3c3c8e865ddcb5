/*
 * Single-use discovery call that runs a job function on an executor and reports through a
 * OnceDiscoveryListener. enqueue may run only once. If cancel came first, enqueue reports the
 * cancellation to the listener directly; otherwise it submits the job with a wrapping emitter.
 * cancel sets a flag and cancels the submitted future with interruption. The flag makes the
 * emitter and runJob drop any later reports.
 */
package com.rensabex.talsania.core;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import app.logging.LoggingExtensionsKt;
import app.core.model.CallbackListener;
import app.core.model.DiscoveryCall;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VelteRel2 implements DiscoveryCall {

   private final Function1 job;
   private final ExecutorService executor;
   private final AtomicBoolean started;
   private final AtomicBoolean canceled;
   private Future future;

   public VelteRel2(Function1 job, ExecutorService executor) {
      Intrinsics.checkNotNullParameter(job, "job");
      Intrinsics.checkNotNullParameter(executor, "executor");
      this.job = job;
      this.executor = executor;
      started = new AtomicBoolean();
      canceled = new AtomicBoolean();
   }

   /**
    * Runs on the executor thread. An exception thrown by the job is logged and reported as one
    * failure, unless the call is cancelled, in which case it is dropped without logging.
    */
   private static final void runJob(VelteRel2 call, OnceDiscoveryListener emitter) {
      Intrinsics.checkNotNullParameter(call, "this$0");
      Intrinsics.checkNotNullParameter(emitter, "$emitter");
      try {
         call.job.invoke(emitter);
      } catch (Throwable error) {
         if (!call.isCanceled()) {
            LoggingExtensionsKt.logErrorDefault(error);
            emitter.onFailure(ExceptionWrapper.Companion.wrap(error));
         }
      }
   }

   @Override
   public void enqueue(CallbackListener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      // started is set before the cancellation check, so a second enqueue throws
      // AlreadyExecutedException even after a cancel.
      if (!started.compareAndSet(false, true)) {
         throw new AlreadyExecutedException();
      }

      // When cancel came before enqueue, the listener gets an IOException directly and the job is
      // never submitted.
      if (isCanceled()) {
         listener.onError(new IOException("canceled."));
         return;
      }

      OnceDiscoveryListener emitter = new OnceDiscoveryListener(listener, this);
      // future is assigned only after submit returns, so a cancel running at the same moment can
      // find it null and only set the flag; the emitter then drops the job's reports.
      future = executor.submit(() -> {
         runJob(VelteRel2.this, emitter);
      });
   }

   @Override
   public DiscoveryCall copy() {
      // Builds a fresh, unstarted call with the same job and executor, so the copy can be enqueued
      // even after this one was.
      return new VelteRel2(job, executor);
   }

   @Override
   public boolean isExecuted() {
      return started.get();
   }

   @Override
   public void cancel() {
      canceled.set(true);
      Future f = future;
      if (f != null) {
         // Passing true interrupts the job thread if the job is running; a job that has not
         // started never runs.
         f.cancel(true);
      }
   }

   @Override
   public boolean isCanceled() {
      return canceled.get();
   }
}
