/*
 * Holds a shared default timeout of five seconds, built once when the class loads as a Kotlin
 * Duration stored in its long encoding.
 */
package app.gateway;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class DefaultTimeouts {

  private static final long DEFAULT_TIMEOUT;

  static {
      Duration.Companion companion = Duration.Companion;
      DEFAULT_TIMEOUT = DurationKt.toDuration(5, DurationUnit.SECONDS);
   }

    public static final long getDefaultTimeout() {
      return DEFAULT_TIMEOUT;
   }
}
