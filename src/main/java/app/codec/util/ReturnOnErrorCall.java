package app.codec.util;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.Callback;
import functions.l_2;
import yi.k_2;

/**
 * Replaces a failed delegate's result with a value computed from the error.
 */
public final class ReturnOnErrorCall implements Call {
  private final Call delegate;
  // Maps the failure to the value returned in place of the delegate's result.
  private final l_2 recovery;

  private Call fallback;

  public ReturnOnErrorCall(final Call delegate, final l_2 returnInCaseOfError) {
    k_2.g(delegate, "delegate");
    k_2.g(returnInCaseOfError, "returnInCaseOfError");
    this.delegate = delegate;
    this.recovery = returnInCaseOfError;
  }

  public static final l_2 getRecovery(ReturnOnErrorCall call) {
    return call.recovery;
  }

  @Override
  public Call clone() {
    // The copy gets a fresh delegate and shares the recovery.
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
      // Interrupts skip recovery and propagate unchanged.
      ThrowablesKt.rethrowIfInterrupted(e);
      // The recovery's value is returned as if the delegate had succeeded.
      return this.recovery.j(e);
    }
  }

  @Override
  public void enqueue(Callback callback) {
    k_2.g(callback, "callback");
    // The wrapping callback turns failures into values.
    this.delegate.enqueue(new ReturnCallback(callback, this));
  }
}
