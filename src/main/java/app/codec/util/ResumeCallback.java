package app.codec.util;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.Callback;
import com.rensabex.talsania.core.ExceptionWrapper;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class ResumeCallback implements Callback {
  private final Callback delegate;
  final Callback callback;
  final ResumeOnErrorCall owner;

  ResumeCallback(Callback callback, ResumeOnErrorCall owner) {
    this.delegate = callback;
    this.callback = callback;
    this.owner = owner;
  }

  @Override
  public void onSuccess(Object response) {
    this.delegate.onSuccess(response);
  }

  @Override
  public void onFailure(IOException error) {
    Intrinsics.checkNotNullParameter(error, "error");
    try {
      // The recovery's call takes over and reports straight to the caller's callback.
      Call fallback = (Call) ResumeOnErrorCall.getRecovery(this.owner).invoke(error);
      Callback target = this.callback;
      // Recorded before it is enqueued, under the lock the owner's cancel takes, so a cancel from
      // then on reaches it, and none is enqueued once the owner has been cancelled.
      boolean cancelled;
      synchronized (this.owner) {
        ResumeOnErrorCall.setFallback(this.owner, fallback);
        cancelled = ResumeOnErrorCall.getCancelled(this.owner);
      }
      if (!cancelled) {
        fallback.enqueue(target);
      }
    } catch (Throwable throwable) {
      // If recovery or enqueue throws, the caller gets a wrapped failure.
      this.callback.onFailure(ExceptionWrapper.Companion.wrap(throwable));
    }
  }
}
