/*
 * One-shot result holder. complete or fail records the outcome once and opens a single-count
 * latch. await and poll block until then, and return the value or rethrow the stored error. done
 * rejects a second outcome, and the countdown follows the store, so a released waiter sees the
 * outcome.
 */
package com.rensabex.talsania.core;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

public final class ResultLatch<T> implements Awaitable<T> {
   private final AtomicReference<T> result = new AtomicReference<>();
   private final AtomicReference error = new AtomicReference();
   private final CountDownLatch latch = new CountDownLatch(1);
   private final AtomicBoolean done = new AtomicBoolean();

   @Override
   public synchronized void fail(Throwable error) {
      Intrinsics.checkNotNullParameter(error, "error");
      // A second complete or fail throws IllegalStateException and leaves the first outcome in
      // place.
      if (!done.compareAndSet(false, true)) {
         throw new IllegalStateException("Latch already has a result.".toString());
      }
      this.error.set(error);
      latch.countDown();
   }

   @Override
   public boolean isDone() {
      return done.get();
   }

   @Override
   public T await(long timeoutMillis, TimeUnit unit) {
      try {
         Intrinsics.checkNotNullParameter(unit, "unit");
         // On timeout this throws an IOException with message "canceled." instead of returning
         // null.
         if (!latch.await(timeoutMillis, unit)) {
            throw new IOException("canceled.");
         }

         T tmp = result.get();
         Throwable err = (Throwable) error.get();
         if (err != null) {
            throw err;
         }

         return tmp;
      } catch (Throwable thrown) {
         // Everything caught here is rethrown unchanged and unwrapped, including the stored error,
         // the timeout IOException and InterruptedException.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public T poll() {
      try {
         // Waits with no timeout, until complete or fail runs or the thread is interrupted.
         latch.await();
         T tmp = result.get();
         Throwable err = (Throwable) error.get();
         if (err != null) {
            throw err;
         }

         return tmp;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public synchronized T complete(T result) {
      if (!done.compareAndSet(false, true)) {
         throw new IllegalStateException("Latch already has a result.".toString());
      }
      this.result.set(result);
      latch.countDown();
      return result;
   }

   // Rethrows any throwable, checked ones included, without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
