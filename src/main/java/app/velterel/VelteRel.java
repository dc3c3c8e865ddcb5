/*
 * Runs a FileTask as a one-shot Call. enqueue or execute submits the task to the executor service,
 * and its result or wrapped error is delivered through the callback executor. The executed flag
 * allows one run per instance, and clone gives a fresh instance that shares the same executors and
 * task. Cancellation is recorded in the canceled flag and applied to the pending Future. It is
 * checked both before and after submission, so a cancel that races with submit still interrupts
 * the task. execute blocks on an Awaitable fed by ResultCallback.
 */
package app.velterel;

import app.codec.util.CallbackGuards;
import com.rensabex.talsania.core.AlreadyExecutedException;
import com.rensabex.talsania.core.Awaitable;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.Callback;
import com.rensabex.talsania.core.ExceptionWrapper;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class VelteRel<T> implements Call<T> {
   private final ExecutorService executor;
   private final Executor callbackExecutor;
   private final FileTask<T> fileTask;
   /**
    * The first enqueueCallback sets this flag and it is never reset, so a second run throws
    * AlreadyExecutedException.
    */
   private final AtomicBoolean executed;
   private final AtomicBoolean canceled;
   /**
    * Volatile so that cancel on another thread sees the Future written by enqueueCallback. It
    * stays null until the task is submitted.
    */
   private volatile Future pendingFuture;

   public VelteRel(ExecutorService executorService,
                       Executor callbackExecutor,
                       FileTask<T> fileTask) {
      super();
      Intrinsics.checkNotNullParameter(executorService, "executorService");
      Intrinsics.checkNotNullParameter(callbackExecutor, "callbackExecutor");
      Intrinsics.checkNotNullParameter(fileTask, "fileTask");
      this.executor = executorService;
      this.callbackExecutor = callbackExecutor;
      this.fileTask = fileTask;
      this.executed = new AtomicBoolean();
      this.canceled = new AtomicBoolean();
   }

   private final void enqueueCallback(Callback<? super T> callback) {
      if (!this.executed.compareAndSet(false, true)) {
         throw new AlreadyExecutedException();
      } else if (this.isCanceled()) {
         // A call that was canceled before it ran fails at once on the calling thread, without
         // going through the callback executor.
         callback.onFailure(new IOException("Call canceled."));
      } else {
         this.pendingFuture = this.executor.submit(() -> {
            try {
               T result = this.fileTask.run();
               this.callbackExecutor.execute(() -> callback.onSuccess(result));
            } catch (Throwable error) {
               // Catches Throwable, so runtime errors from the task also reach onFailure, after
               // ExceptionWrapper wraps them.
               this.callbackExecutor.execute(() -> callback.onFailure(ExceptionWrapper.Companion.wrap(error)));
            }

         });
         // Re-checks after storing the Future. If cancel ran between the earlier check and the
         // assignment, it saw a null Future and canceled nothing, so the task is canceled here
         // instead.
         if (this.isCanceled()) {
            this.pendingFuture.cancel(true);
         }
      }
   }

   @Override
   public Call<T> clone() {
      return new VelteRel<>(this.executor, this.callbackExecutor, this.fileTask);
   }

  @Override
  public boolean isExecuted() {
      return this.executed.get();
   }

   @Override
   public void cancel() {
      this.canceled.set(true);
      Future future = this.pendingFuture;
      if (future != null) {
         future.cancel(true);
      }
   }

   @Override
   public boolean isCanceled() {
      return this.canceled.get();
   }

   @Override
   @SuppressWarnings("unchecked")
   public T execute() {
      try {
         Awaitable awaitable = Awaitable.factory.create();
         this.enqueueCallback(new ResultCallback(awaitable));

         try {
            // lets the InterruptedException handler below compile although poll() does not declare it
            if (false) {
               throw (InterruptedException) null;
            }
            return (T) awaitable.poll();
         } catch (InterruptedException e) {
            throw new IOException("Canceled!", e);
         } finally {
            // Also runs after a success or an error, so isCanceled reports true once execute
            // returns.
            this.cancel();
         }
      } catch (Throwable error) {
         // Rethrows whatever was caught, including a checked IOException, without wrapping it.
         throw sneakyThrow(error);
      }
   }

   @Override
   @SuppressWarnings("unchecked")
   public void enqueue(Callback<? super T> callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      // Unlike execute, this path first wraps the callback with CallbackGuards, together with this
      // call.
      this.enqueueCallback((Callback<? super T>) CallbackGuards.guard(callback, this));
   }

   // rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
      throw (E) thrown;
   }

   static final class ResultCallback implements Callback {
      final Awaitable awaitable;

      ResultCallback(Awaitable awaitable) {
         super();
         this.awaitable = awaitable;
      }

      @Override
      public void onSuccess(Object t) {
         this.awaitable.complete(t);
      }

      @Override
      public void onFailure(IOException error) {
         Intrinsics.checkNotNullParameter(error, "error");
         this.awaitable.fail(error);
      }
   }
}
