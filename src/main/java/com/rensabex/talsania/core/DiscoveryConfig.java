/*
 * Singleton holding two fixed discovery timings, a 15-second timeout and a 5-second retry delay,
 * both set once in the static initializer and read through getters.
 */
package com.rensabex.talsania.core;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class DiscoveryConfig {

   public static final DiscoveryConfig INSTANCE = new DiscoveryConfig();
   /**
    * Holds the raw encoded kotlin.time.Duration value, not a plain millisecond count.
    */
   private static final long discoveryTimeout;
   private static final long discoveryRetryDelay;

   private DiscoveryConfig() {
   }

   public final long getDiscoveryTimeout() {
      return discoveryTimeout;
   }

   public final long getDiscoveryRetryDelay() {
      return discoveryRetryDelay;
   }

   static {
      discoveryTimeout = DurationKt.toDuration(15, DurationUnit.SECONDS);
      discoveryRetryDelay = DurationKt.toDuration(5, DurationUnit.SECONDS);
   }
}
