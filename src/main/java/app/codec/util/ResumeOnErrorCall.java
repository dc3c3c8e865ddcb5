package app.codec.util;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.Callback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResumeOnErrorCall implements Call {
  private final Call delegate;
  // Maps the failure to a call that is run in place of the delegate.
  private final Function1 recovery;

  /**
   * Null until a recovery call is made (by execute or ResumeCallback) and recorded here.
   */
  private volatile Call fallback;
  /**
   * Set by cancel() only, under this instance's lock, so a delegate's own failure still resumes.
   */
  private boolean cancelled;

  public ResumeOnErrorCall(final Call delegate, final Function1 resumeInCaseOfError) {
    Intrinsics.checkNotNullParameter(delegate, "delegate");
    Intrinsics.checkNotNullParameter(resumeInCaseOfError, "resumeInCaseOfError");
    this.delegate = delegate;
    this.recovery = resumeInCaseOfError;
  }

  public static final Function1 getRecovery(ResumeOnErrorCall call) {
    return call.recovery;
  }

  public static final boolean getCancelled(ResumeOnErrorCall call) {
    return call.cancelled;
  }

  public static final void setFallback(ResumeOnErrorCall call, Call fallback) {
    call.fallback = fallback;
  }

  @Override
  public Call clone() {
    // The copy gets a fresh delegate and the same recovery, but no fallback.
    return new ResumeOnErrorCall(this.delegate.clone(), this.recovery);
  }

  @Override
  public boolean isExecuted() {
    return this.delegate.isExecuted() || (this.fallback != null && this.fallback.isExecuted());
  }

  @Override
  public void cancel() {
    // Both are cancelled so a cancel after the switch still reaches the running fallback.
    synchronized (this) {
      this.cancelled = true;
      this.delegate.cancel();
      if (this.fallback != null) {
        this.fallback.cancel();
      }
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
      Call recoveryCall = (Call) this.recovery.invoke(e);
      this.fallback = recoveryCall;
      return recoveryCall.execute();
    }
  }

  @Override
  public void enqueue(Callback callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    this.delegate.enqueue(new ResumeCallback(callback, this));
  }
}
