/*
 * Computes a fourteen-day timeout once, in the static initializer, and getTimeout returns it in
 * Duration's long form.
 */
package app.routines;

import kotlin.time.DurationKt;

import kotlin.time.DurationUnit;
import kotlin.time.Duration;

public abstract class SynchronizeTimeDefaults {
  private static final long timeoutDuration;
  
  static {
    Duration.Companion companion = Duration.Companion;
    timeoutDuration = DurationKt.toDuration(14, DurationUnit.DAYS);
  }
  
  public static final long getTimeout() {
    return timeoutDuration;
  }
}
