package app.codec.util;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowablesKt {
  public static final Throwable rootCause(Throwable throwable) {
    Intrinsics.checkNotNullParameter(throwable, "<this>");

    var t = throwable;
    var cause = t.getCause();
    // Stops at the last cause, or at a throwable that is its own cause.
    while (!Intrinsics.areEqual(cause, t) && cause != null) {
      t = cause;
      cause = t.getCause();
    }

    // A throwable without a cause is its own root.
    return t;
  }

  public static final boolean hasInterruptCause(Throwable throwable) {
    Intrinsics.checkNotNullParameter(throwable, "<this>");

    // The throwable itself is checked first, then every cause down the chain.
    if (throwable instanceof InterruptedException) {
      return true;
    }

    var t = throwable;
    var cause = t.getCause();
    while (!Intrinsics.areEqual(cause, t) && cause != null) {
      if (cause instanceof InterruptedException) {
        return true;
      }
      t = cause;
      cause = t.getCause();
    }

    return false;
  }

  public static final void rethrowIfInterrupted(Throwable throwable) {
    Intrinsics.checkNotNullParameter(throwable, "<this>");
    if (hasInterruptCause(throwable)) {
      // The original throwable is rethrown, not its root, so callers see what they caught.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows a checked throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
