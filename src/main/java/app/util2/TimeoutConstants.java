/*
 * Holds four fixed timeouts as Kotlin Duration values in raw long form: 300 seconds for the long
 * timeout, 30 seconds for the default and retry timeouts, and 10 seconds for the short one.
 */
package app.util2;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class TimeoutConstants {
  public static final TimeoutConstants INSTANCE = new TimeoutConstants();
  /**
   * These longs are Kotlin Duration encodings, not millisecond counts, so they belong with
   * Duration-aware code.
   */
  private static final long longTimeout = DurationKt.toDuration(300L, DurationUnit.SECONDS);
  private static final long defaultTimeout = DurationKt.toDuration(30, DurationUnit.SECONDS);
  private static final long retryTimeout = DurationKt.toDuration(30, DurationUnit.SECONDS);
  private static final long shortTimeout = DurationKt.toDuration(10, DurationUnit.SECONDS);

  private TimeoutConstants() {
  }

  public static long getLongTimeout() {
    return longTimeout;
  }

  public static long getShortTimeout() {
    return shortTimeout;
  }

  public static long getRetryTimeout() {
    return retryTimeout;
  }

  public static long getDefaultTimeout() {
    return defaultTimeout;
  }
}
