package app.routines;

import hj.c_2;

import kotlin.time.DurationUnit;

public abstract class SynchronizeTimeDefaults {
  private static final long timeoutDuration;
  
  static {
    hj.a_2.a_3 companion = hj.a_2.B;
    // The timeout is fourteen days, expressed in DurationUnit.DAYS and held as a long.
    timeoutDuration = c_2.p(14, DurationUnit.DAYS);
  }
  
  public static final long getTimeout() {
    return timeoutDuration;
  }
}
