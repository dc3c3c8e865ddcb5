/*
 * Walks a throwable's cause chain to find its deepest cause or any InterruptedException, and
 * rethrows a throwable unchecked when an interrupt is found, so the retry and recovery calls let
 * it through.
 */
package app.codec.util;

import yi.k_2;

public abstract class ThrowablesKt {
  public static final Throwable rootCause(Throwable throwable) {
    k_2.g(throwable, "<this>");

    var t = throwable;
    var cause = t.getCause();
    // Stops at the last cause, or at a throwable that is its own cause.
    while (!k_2.b(cause, t) && cause != null) {
      t = cause;
      cause = t.getCause();
    }

    return t;
  }

  public static final boolean hasInterruptCause(Throwable throwable) {
    k_2.g(throwable, "<this>");

    if (throwable instanceof InterruptedException) {
      return true;
    }

    var t = throwable;
    var cause = t.getCause();
    // This is the same walk as in rootCause; the receiver itself was checked above, so each step
    // checks the next cause.
    while (!k_2.b(cause, t) && cause != null) {
      if (cause instanceof InterruptedException) {
        return true;
      }
      t = cause;
      cause = t.getCause();
    }

    return false;
  }

  public static final void rethrowIfInterrupted(Throwable throwable) {
    k_2.g(throwable, "<this>");
    if (hasInterruptCause(throwable)) {
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows a checked throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
