/*
 * Adds per-operation timeouts to a chain of interceptors that run Bluetooth operations. For MTU
 * requests, MTU reads, and characteristic reads and writes, it schedules a task that reports a
 * "timeout" BleConnectionError to the caller's callback. It then forwards the call down the chain,
 * with the callback wrapped together with that timer and a one-shot flag. A subscription gets a
 * timer only when the request sets a positive observation timeout, while connect, disconnect and
 * discovery are forwarded unchanged. Scheduled timers are kept in a list so cancelAll() can stop
 * them and silence any that still run.
 */
package com.rensabex.talsania.obdazo;

import app.ble.device.BluetoothCharacteristicSpec;
import app.ble.device.BluetoothDevice2;
import app.ble.device.CancellableCallbacksKt;
import app.ble.device.GattOperationCallback;
import app.ble.device.OperationCallback;
import app.ble.device.ScanResultCallback;
import app.ble3.CallbackWrappers;
import app.logging.LoggingExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Manages timeout notifications of individual operations
 *
 */
public final class TimeoutInterceptor implements Interceptor {
   /**
    * Runs every timeout task, so an onError caused by a timeout is invoked on this executor's
    * thread rather than on the caller's thread.
    */
   private final ScheduledExecutorService scheduler;
   /**
    * Keeps the timeouts scheduled here that are not done yet, so cancelAll() can cancel them together.
    */
   private final List<ScheduledFuture<?>> futures = new ArrayList<>();
   /**
    * Set only by cancelAll() and never cleared, so once it is set, no timer of this instance
    * reports an error, whether it was scheduled before or after the call.
    */
   private final AtomicBoolean cancelled = new AtomicBoolean();

   /**
    * This class never shuts the scheduler down; whoever passes it in keeps control of its
    * lifetime.
    */
   public TimeoutInterceptor(ScheduledExecutorService scheduler) {
      this.scheduler = scheduler;
   }

   // Each timeout fires at most once (guarded by "fired") and never after cancelAll().
   private static final void observeTimeout(
      AtomicBoolean fired,
      TimeoutInterceptor owner,
      GattOperationCallback listener
   ) {
      // The flag is claimed before cancelled is read, so a late timer still marks its flag fired
      // after cancelAll(). Because getAndSet tests and sets in one step, only the first of two
      // calls sharing a flag goes on.
      if (fired.getAndSet(true) || owner.cancelled.get()) {
         return;
      }

      LoggingExtensionsKt.logDebug(owner, "Timeout reached!");
      // Error code 0 with the message "timeout" is the same value that every timeout helper in
      // this class reports.
      listener.onError(new BleConnectionError(0, "timeout", null));
   }

   /**
    * Serves readCharacteristic, and readMtuTimeout below serves readMtu. Both use the same guard
    * as observeTimeout but do not log.
    */
   private static final void readTimeout(
      AtomicBoolean fired,
      TimeoutInterceptor owner,
      OperationCallback callback
   ) {
      if (fired.getAndSet(true) || owner.cancelled.get()) {
         return;
      }

      callback.onError(new BleConnectionError(0, "timeout", null));
   }

   private static final void readMtuTimeout(
      AtomicBoolean fired,
      TimeoutInterceptor owner,
      OperationCallback callback
   ) {
      if (fired.getAndSet(true) || owner.cancelled.get()) {
         return;
      }

      callback.onError(new BleConnectionError(0, "timeout", null));
   }

   /**
    * Serves requestMtu, with the same guard and the same error as the read helpers.
    */
   private static final void mtuTimeout(
      AtomicBoolean fired,
      TimeoutInterceptor owner,
      OperationCallback callback
   ) {
      if (fired.getAndSet(true) || owner.cancelled.get()) {
         return;
      }

      callback.onError(new BleConnectionError(0, "timeout", null));
   }

   /**
    * Serves writeCharacteristicWithoutResponse. writeTimeoutLogged below is the same except for
    * its debug log, and it serves writeCharacteristic.
    */
   private static final void writeTimeout(
      AtomicBoolean fired,
      TimeoutInterceptor owner,
      OperationCallback callback
   ) {
      if (fired.getAndSet(true) || owner.cancelled.get()) {
         return;
      }

      callback.onError(new BleConnectionError(0, "timeout", null));
   }

   private static final void writeTimeoutLogged(
      AtomicBoolean fired,
      TimeoutInterceptor owner,
      OperationCallback callback
   ) {
      if (fired.getAndSet(true) || owner.cancelled.get()) {
         return;
      }

      LoggingExtensionsKt.logDebug(owner, "Timeout reached!");
      callback.onError(new BleConnectionError(0, "timeout", null));
   }

   @Override
   public void connect(Interceptor.Chain chain, BluetoothDevice2 device, OperationCallback callback) {
      // Connect, disconnect and discovery get no timer here and go straight to the next
      // interceptor with the caller's own callback.
      chain.next().connect(chain, device, callback);
   }

   @Override
   public void startDiscovery(
      Interceptor.Chain chain,
      DiscoveryRequest request,
      ScanResultCallback listener
   ) {
      chain.next().startDiscovery(chain, request, listener);
   }

   @Override
   public void requestMtu(
      Interceptor.Chain chain,
      BluetoothDevice2 device,
      int mtu,
      OperationCallback callback
   ) {
      AtomicBoolean fired = new AtomicBoolean();
      // The timer starts before the call is forwarded, so the delay covers the whole rest of the
      // chain. The delay is the request's write timeout in milliseconds, and a zero or negative
      // value lets the task run at once.
      ScheduledFuture scheduled = this.scheduler.schedule(
         () -> mtuTimeout(fired, this, callback),
         chain.getRequest().getWriteTimeout(),
         TimeUnit.MILLISECONDS
      );
      // Removing done futures, which include cancelled ones, keeps the list to pending timers. For
      // example, after three completed reads plus one new read, the list holds one entry instead
      // of four.
      this.futures.removeIf(Future::isDone);
      this.futures.add(scheduled);
      ScheduledFuture future = scheduled;
      Interceptor next = chain.next();
      // The next interceptor gets a wrapper built from the caller's callback, this timer and the
      // same fired flag that the timer checks, not the raw callback.
      next.requestMtu(chain, device, mtu, CancellableCallbacksKt.withCancellation(callback, future, fired));
   }

   @Override
   public void readCharacteristic(
      Interceptor.Chain chain,
      BluetoothDevice2 device,
      BluetoothCharacteristicSpec characteristicSpec,
      OperationCallback callback
   ) {
      AtomicBoolean fired = new AtomicBoolean();
      // Reads are limited by the request's read timeout, not by its write timeout.
      ScheduledFuture scheduled = this.scheduler.schedule(
         () -> readTimeout(fired, this, callback),
         chain.getRequest().getReadTimeout(),
         TimeUnit.MILLISECONDS
      );
      this.futures.removeIf(Future::isDone);
      this.futures.add(scheduled);
      ScheduledFuture future = scheduled;
      Interceptor next = chain.next();
      next.readCharacteristic(chain, device, characteristicSpec, CancellableCallbacksKt.withCancellation(callback, future, fired));
   }

   @Override
   public void writeCharacteristic(
      Interceptor.Chain chain,
      BluetoothDevice2 device,
      BluetoothCharacteristicSpec characteristicSpec,
      byte[] value,
      OperationCallback callback
   ) {
      AtomicBoolean fired = new AtomicBoolean();
      // Unlike the write-without-response path, a timeout here also writes a debug log line.
      ScheduledFuture scheduled = this.scheduler.schedule(
         () -> writeTimeoutLogged(fired, this, callback),
         chain.getRequest().getWriteTimeout(),
         TimeUnit.MILLISECONDS
      );
      this.futures.removeIf(Future::isDone);
      this.futures.add(scheduled);
      ScheduledFuture future = scheduled;
      Interceptor next = chain.next();
      next.writeCharacteristic(chain, device, characteristicSpec, value, CancellableCallbacksKt.withCancellation(callback, future, fired));
   }

   @Override
   public void disconnect(Interceptor.Chain chain, BluetoothDevice2 device, OperationCallback callback) {
      chain.next().disconnect(chain, device, callback);
   }

   @Override
   public void writeCharacteristicWithoutResponse(
      Interceptor.Chain chain,
      BluetoothDevice2 device,
      BluetoothCharacteristicSpec characteristicSpec,
      byte[] value,
      OperationCallback callback
   ) {
      AtomicBoolean fired = new AtomicBoolean();
      ScheduledFuture scheduled = this.scheduler.schedule(() -> writeTimeout(fired, this, callback), chain.getRequest().getWriteTimeout(), TimeUnit.MILLISECONDS);
      this.futures.removeIf(Future::isDone);
      this.futures.add(scheduled);
      ScheduledFuture future = scheduled;
      Interceptor next = chain.next();
      next.writeCharacteristicWithoutResponse(chain, device, characteristicSpec, value, CancellableCallbacksKt.withCancellation(callback, future, fired));
   }

   @Override
   public void subscribeCharacteristic(
      Interceptor.Chain chain,
      BluetoothDevice2 device,
      BluetoothCharacteristicSpec characteristicSpec,
      GattOperationCallback listener
   ) {
      // A zero or negative observation timeout means no timer at all. For example, a value of 5000
      // runs observeTimeout after five seconds unless it is cancelled first.
      if (chain.getRequest().getObservationTimeout() > 0L) {
         LoggingExtensionsKt.logDebug(this, "Creating observation timeout");
         AtomicBoolean fired = new AtomicBoolean();
         ScheduledFuture future = this.scheduler.schedule(() -> observeTimeout(fired, this, listener), chain.getRequest().getObservationTimeout(), TimeUnit.MILLISECONDS);
         this.futures.add(future);
         // The listener is wrapped with guardGattCallback and only the flag, not the future. The timer
         // can then be stopped only through cancelAll().
         chain.next().subscribeCharacteristic(chain, device, characteristicSpec, CallbackWrappers.guardGattCallback(listener, fired));
      } else {
         LoggingExtensionsKt.logDebug(this, "No timeout for this call.");
         chain.next().subscribeCharacteristic(chain, device, characteristicSpec, listener);
      }
   }

   @Override
   public void readMtu(Interceptor.Chain chain, BluetoothDevice2 device, OperationCallback callback) {
      AtomicBoolean fired = new AtomicBoolean();
      ScheduledFuture scheduled = this.scheduler.schedule(
         () -> readMtuTimeout(fired, this, callback),
         chain.getRequest().getReadTimeout(),
         TimeUnit.MILLISECONDS
      );
      this.futures.removeIf(Future::isDone);
      this.futures.add(scheduled);
      ScheduledFuture future = scheduled;
      Interceptor next = chain.next();
      next.readMtu(chain, device, CancellableCallbacksKt.withCancellation(callback, future, fired));
   }

   public final void cancelAll() {
      // The flag is set before any future is cancelled. A timer that is already running can only
      // be interrupted by cancel(true), so it needs to find cancelled true and return without
      // calling onError.
      this.cancelled.set(true);
      Iterator iterator = this.futures.iterator();

      // The list is not cleared here, so cancelled futures stay in it until the next removeIf in
      // an operation method drops them as done.
      while(iterator.hasNext()) {
         Future f = (Future)iterator.next();
         f.cancel(true);
      }

   }
}
