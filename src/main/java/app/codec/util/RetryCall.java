/*
 * Runs a delegate call up to maxRetries + 1 times, each time on a fresh clone, and asks a
 * predicate, given the failure and the zero-based attempt index, whether to go on. execute loops
 * synchronously, while enqueue chains RetryCallback instances, each of which starts the next
 * attempt through startAttempt. Both paths share the executed and canceled flags and activeCall,
 * the clone in flight, which cancel() reaches.
 */
package app.codec.util;

import com.rensabex.talsania.core.AlreadyExecutedException;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.Callback;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RetryCall implements Call {
  private final Call delegate;
  private final int maxRetries;
  // Decides from the failure and the attempt index whether to try again.
  private final Function2 shouldRetry;

  private final AtomicBoolean executed;
  private final AtomicBoolean canceled;
  /**
   * The clone now running, read by cancel() so that a cancel lands on the attempt in flight.
   */
  private volatile Call activeCall;

  public RetryCall(Call delegate, int maxRetries, Function2 predicate) {
    Intrinsics.checkNotNullParameter(delegate, "delegate");
    Intrinsics.checkNotNullParameter(predicate, "predicate");
    this.delegate = delegate;
    this.maxRetries = maxRetries;
    this.shouldRetry = predicate;
    this.executed = new AtomicBoolean();
    this.canceled = new AtomicBoolean();
  }

  public static final void startAttempt(RetryCall retry, int index, Call call, Callback callback) {
    retry.attempt(index, call, callback);
  }

  public static final Function2 getShouldRetry(RetryCall retry) {
    return retry.shouldRetry;
  }

  public static final int getMaxRetries(RetryCall retry) {
    return retry.maxRetries;
  }

  private void attempt(int index, Call call, Callback callback) {
    if (!this.isCanceled()) {
      // The call passed down is always the original delegate, so each attempt runs a new clone and
      // the delegate itself is never run.
      Call next = call.clone();
      this.activeCall = next;
      // Checked again after activeCall is published, because a cancel() that ran between the first
      // check and the store saw the old call; the new clone is cancelled here instead.
      if (this.isCanceled()) {
        next.cancel();
      }
      next.enqueue(new RetryCallback(callback, index, this, call));
    }
  }

  @Override
  public Call clone() {
    return new RetryCall(this.delegate.clone(), this.maxRetries, this.shouldRetry);
  }

  @Override
  public boolean isExecuted() {
    return this.executed.get();
  }

  @Override
  public void cancel() {
    this.canceled.set(true);
    if (this.activeCall != null) {
      this.activeCall.cancel();
    }
  }

  @Override
  public boolean isCanceled() {
    return this.canceled.get();
  }

  @Override
  public Object execute() {

    if (!this.executed.compareAndSet(false, true)) {
      throw new AlreadyExecutedException();
    }

    if (this.canceled.get()) {
      throw sneakyThrow(new IOException("canceled."));
    }

    Throwable latest_error = null;

    // With maxRetries 2 the loop tries attempts 0, 1 and 2, and a cancel stops it before the next
    // try.
    for (int attempt = 0; attempt <= this.maxRetries && !this.isCanceled(); attempt++) {
      try {
        this.activeCall = this.delegate.clone();
        if (this.isCanceled()) {
          this.activeCall.cancel();
        }
        return this.activeCall.execute();
      } catch (Throwable e) {
        latest_error = e;
        if (this.activeCall != null) {
          this.activeCall.cancel();
        }

        // An interrupt is rethrown before the predicate is asked, so it is never retried.
        ThrowablesKt.rethrowIfInterrupted(e);
        Boolean decision = (Boolean) this.shouldRetry.invoke(latest_error, attempt);
        if (!decision.booleanValue()) {
          throw sneakyThrow(latest_error);
        }
      }
    }
    // Reached when every try failed and the predicate still agreed, or when the loop never ran
    // (negative maxRetries, or a cancel after the check above) and latest_error is null.
    throw sneakyThrow((latest_error != null) ? latest_error : new Throwable("This shouldn't happen!"));
  }

  @Override
  public void enqueue(Callback callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");

    if (!this.executed.compareAndSet(false, true)) {
      throw new AlreadyExecutedException();
    }

    // The callback is told of the cancel here; attempt below sees the flag and starts nothing.
    if (this.canceled.get()) {
      callback.onFailure(new IOException("canceled."));
    }

    this.attempt(0, this.delegate, callback);
  }

  // Rethrows a checked throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
