/*
 * Singleton holding fixed delays and timeouts as encoded Kotlin Duration longs, all assigned once
 * in the static initializer and read through getters. Most are whole seconds or steps of 200 to
 * 500 milliseconds. maxSessionAge (32 s) and maxRuntime (95 min) seed the two non-final fields
 * currentSessionAge and currentRuntime when the class loads.
 */
package com.rensabex.talsania.core;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class TimeoutConfig {

   public static final TimeoutConfig INSTANCE = new TimeoutConfig();

   /**
    * Each field holds a raw kotlin.time.Duration value; pass it to Duration functions rather than
    * reading it as a millisecond count.
    */
   private static final long pairingTimeout;
   private static final long scanDuration;
   private static final long shortRetryDelay;
   private static final long reconnectDelay;
   private static final long connectTimeout;
   private static final long writeRetryDelay;
   private static final long notifyDelay;
   private static final long pollInterval;
   private static final long readRetryDelay;
   private static final long commandDelay;
   private static final long responseTimeout;
   private static final long bondTimeout;
   private static final long pollDelay;
   private static final long stepDelay;
   private static final long disconnectTimeout;
   private static final long settleDelay;
   private static final long sessionTimeout;
   private static final long idleTimeout;
   private static final long resetDelay;
   private static final long retryInterval;
   private static final long gattTimeout;
   private static final long zeroDelay;
   private static final long closeTimeout;
   private static final long waitDelay;
   private static final long maxSessionAge;
   private static final long maxRuntime;
   /**
    * This and currentRuntime are the only non-final fields; both start equal to their maxima.
    */
   private static long currentSessionAge;
   private static long currentRuntime;
   private static final long burstDelay;
   private static final long handshakeTimeout;
   private static final long finalDelay;

   private TimeoutConfig() {
   }

   public final long getResponseTimeout() {
      return responseTimeout;
   }

   public final long getHandshakeTimeout() {
      return handshakeTimeout;
   }

   public final long getBurstDelay() {
      return burstDelay;
   }

   public final long getWriteRetryDelay() {
      return writeRetryDelay;
   }

   public final long getGattTimeout() {
      return gattTimeout;
   }

   public final long getRetryInterval() {
      return retryInterval;
   }

   public final long getIdleTimeout() {
      return idleTimeout;
   }

   public final long getReadRetryDelay() {
      return readRetryDelay;
   }

   public final long getPollInterval() {
      return pollInterval;
   }

   public final long getWaitDelay() {
      return waitDelay;
   }

   public final long getConnectTimeout() {
      return connectTimeout;
   }

   public final long getReconnectDelay() {
      return reconnectDelay;
   }

   public final long getShortRetryDelay() {
      return shortRetryDelay;
   }

   public final long getPairingTimeout() {
      return pairingTimeout;
   }

   public final long getSettleDelay() {
      return settleDelay;
   }

   public final long getStepDelay() {
      return stepDelay;
   }

   public final long getCloseTimeout() {
      return closeTimeout;
   }

   public final long getResetDelay() {
      return resetDelay;
   }

   public final long getSessionTimeout() {
      return sessionTimeout;
   }

   public final long getDisconnectTimeout() {
      return disconnectTimeout;
   }

   public final long getBondTimeout() {
      return bondTimeout;
   }

   public final long getPollDelay() {
      return pollDelay;
   }

   public final long getCommandDelay() {
      return commandDelay;
   }

   public final long getZeroDelay() {
      return zeroDelay;
   }

   public final long getNotifyDelay() {
      return notifyDelay;
   }

   public final long getFinalDelay() {
      return finalDelay;
   }

   public final long getScanDuration() {
      return scanDuration;
   }

   static {
      // Each getter only returns its field, so a timing changes only by editing this block. The
      // unit is carried inside each Duration, so callers convert to whatever unit they need.
      pairingTimeout = DurationKt.toDuration(2, DurationUnit.SECONDS);
      scanDuration = DurationKt.toDuration(45, DurationUnit.SECONDS);
      // shortRetryDelay, writeRetryDelay, readRetryDelay, idleTimeout and finalDelay are each 3 s
      // but set separately, so changing one leaves the others as they are.
      shortRetryDelay = DurationKt.toDuration(3, DurationUnit.SECONDS);
      reconnectDelay = DurationKt.toDuration(5, DurationUnit.SECONDS);
      connectTimeout = DurationKt.toDuration(10, DurationUnit.SECONDS);
      writeRetryDelay = DurationKt.toDuration(3, DurationUnit.SECONDS);
      // Sub-second values use MILLISECONDS. Notify, command, step, settle, reset and wait delays
      // are 500 ms. Poll interval, poll delay and burst delay are 200 ms.
      notifyDelay = DurationKt.toDuration(500, DurationUnit.MILLISECONDS);
      pollInterval = DurationKt.toDuration(200, DurationUnit.MILLISECONDS);
      readRetryDelay = DurationKt.toDuration(3, DurationUnit.SECONDS);
      commandDelay = DurationKt.toDuration(500, DurationUnit.MILLISECONDS);
      // At 300 ms this is the only sub-second timeout; every other timeout here lies between 2 and
      // 10 seconds.
      responseTimeout = DurationKt.toDuration(300, DurationUnit.MILLISECONDS);
      bondTimeout = DurationKt.toDuration(2, DurationUnit.SECONDS);
      pollDelay = DurationKt.toDuration(200, DurationUnit.MILLISECONDS);
      stepDelay = DurationKt.toDuration(500, DurationUnit.MILLISECONDS);
      disconnectTimeout = DurationKt.toDuration(5, DurationUnit.SECONDS);
      settleDelay = DurationKt.toDuration(500, DurationUnit.MILLISECONDS);
      sessionTimeout = DurationKt.toDuration(5, DurationUnit.SECONDS);
      idleTimeout = DurationKt.toDuration(3, DurationUnit.SECONDS);
      resetDelay = DurationKt.toDuration(500, DurationUnit.MILLISECONDS);
      retryInterval = DurationKt.toDuration(2, DurationUnit.SECONDS);
      gattTimeout = DurationKt.toDuration(10, DurationUnit.SECONDS);
      // Zero seconds yields a zero-length Duration.
      zeroDelay = DurationKt.toDuration(0, DurationUnit.SECONDS);
      closeTimeout = DurationKt.toDuration(5, DurationUnit.SECONDS);
      waitDelay = DurationKt.toDuration(500, DurationUnit.MILLISECONDS);
      // 95 minutes is 5,700 seconds, far above every other value here.
      maxSessionAge = DurationKt.toDuration(32, DurationUnit.SECONDS);
      maxRuntime = DurationKt.toDuration(95, DurationUnit.MINUTES);
      // These copies read maxSessionAge and maxRuntime, so they must stay after the two lines that
      // assign them.
      currentSessionAge = maxSessionAge;
      currentRuntime = maxRuntime;
      burstDelay = DurationKt.toDuration(200, DurationUnit.MILLISECONDS);
      handshakeTimeout = DurationKt.toDuration(2, DurationUnit.SECONDS);
      finalDelay = DurationKt.toDuration(3, DurationUnit.SECONDS);
   }
}
