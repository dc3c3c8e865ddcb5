/*
 * Wraps the caller's callback for an enqueued ReturnOnErrorCall, passing successes through and
 * turning a failure into a success that carries the owner's recovery value.
 */
package app.codec.util;

import com.rensabex.talsania.core.Callback;
import com.rensabex.talsania.core.ExceptionWrapper;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class ReturnCallback implements Callback {
  private final Callback delegate;
  final Callback callback;
  final ReturnOnErrorCall owner;

  ReturnCallback(Callback callback, ReturnOnErrorCall owner) {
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
      this.callback.onSuccess(ReturnOnErrorCall.getRecovery(this.owner).invoke(error));
    } catch (Throwable throwable) {
      // A throw from the recovery function is wrapped and reported as the failure instead.
      this.callback.onFailure(ExceptionWrapper.Companion.wrap(throwable));
    }
  }
}
