/*
 * Wraps a call so that a failure is replaced by a value from a recovery function. execute catches
 * the delegate's throwable and returns the mapped value, and enqueue hands the delegate a
 * ReturnCallback that does the same for asynchronous failures. Interrupts are rethrown rather than
 * recovered.
 */
package app.codec.util;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.Callback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnOnErrorCall implements Call {
  private final Call delegate;
  // Maps the failure to the value returned in place of the delegate's result.
  private final Function1 recovery;

  private Call fallback;

  public ReturnOnErrorCall(final Call delegate, final Function1 returnInCaseOfError) {
    Intrinsics.checkNotNullParameter(delegate, "delegate");
    Intrinsics.checkNotNullParameter(returnInCaseOfError, "returnInCaseOfError");
    this.delegate = delegate;
    this.recovery = returnInCaseOfError;
  }

  public static final Function1 getRecovery(ReturnOnErrorCall call) {
    return call.recovery;
  }

  @Override
  public Call clone() {
    // The clone shares the recovery function and wraps a clone of the delegate.
    return new ReturnOnErrorCall(this.delegate.clone(), this.recovery);
  }

  @Override
  public boolean isExecuted() {
    return this.delegate.isExecuted() || (this.fallback != null && this.fallback.isExecuted());
  }

  @Override
  public void cancel() {
    this.delegate.cancel();
    if (this.fallback != null) {
      this.fallback.cancel();
    }
  }

  @Override
  public boolean isCanceled() {
    return this.delegate.isCanceled() || (this.fallback != null && this.fallback.isCanceled());
  }

  @Override
  public Object execute() {
    try {
      return this.delegate.execute();
    } catch (Throwable e) {
      // An interrupt anywhere in the cause chain propagates instead of being mapped to a value.
      ThrowablesKt.rethrowIfInterrupted(e);
      return this.recovery.invoke(e);
    }
  }

  @Override
  public void enqueue(Callback callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    this.delegate.enqueue(new ReturnCallback(callback, this));
  }
}
