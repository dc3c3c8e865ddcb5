/*
 * Tracks calls and tasks so they can all be cancelled together. registerCall and registerDiscovery
 * append to separate lists under the instance lock and return their argument for chaining.
 * cancelAll drains every list and cancels what it took, in the order calls, enqueued calls, then
 * tasks. Each list is swapped for a fresh one under the lock, so anything registered while
 * cancelAll runs lands in the new list and is not cancelled by that pass.
 */
package com.rensabex.talsania.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import app.core.model.Task;
import kotlin.jvm.internal.Intrinsics;

public final class CallRegistry {

   private List asyncCalls = new ArrayList();
   private List enqueuedCalls = new ArrayList();
   private List tasks = new ArrayList();

   public final <T> Call<T> registerCall(Call<T> call) {
      Intrinsics.checkNotNullParameter(call, "call");
      synchronized (this) {
         asyncCalls.add(call);
      }
      return call;
   }

   public final Task registerDiscovery(Task call) {
       Intrinsics.checkNotNullParameter(call, "call");
      synchronized (this) {
         tasks.add(call);
      }
      return call;
   }

   public final void cancelAll() {
      List calls;
      synchronized (this) {
         // Copy and reset happen in one locked step, so nothing added between the copy and the
         // reset is lost.
         calls = CollectionsKt.toList((Iterable<? extends Call>) asyncCalls);
         asyncCalls = new ArrayList();
      }

      List enqueued;
      synchronized (this) {
         enqueued = CollectionsKt.toList((Iterable<? extends CancellableTask>) enqueuedCalls);
         enqueuedCalls = new ArrayList();
      }

      List pending;
      synchronized (this) {
        pending = CollectionsKt.toList((Iterable<? extends Task>) tasks);
        tasks = new ArrayList();
      }

      // Cancelling runs only after all three locks are released, so each cancel() runs without
      // this registry's lock held.
      Iterator iterator = calls.iterator();
      while (iterator.hasNext()) {
         ((Call) iterator.next()).cancel();
      }

      iterator = enqueued.iterator();
      while (iterator.hasNext()) {
        ((CancellableTask) iterator.next()).cancel();
      }

      iterator = pending.iterator();
      while (iterator.hasNext()) {
        ((Task) iterator.next()).cancel();
      }
   }
}
