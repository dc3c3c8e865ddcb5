/*
 * Handles one asynchronous attempt of a RetryCall: a success goes straight to the caller's
 * callback, and a failure either starts the next attempt with the original call or reaches the
 * caller.
 */
package app.codec.util;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.Callback;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class RetryCallback implements Callback {
  final Callback callback;
  final int attempt;
  final RetryCall retry;
  final Call call;

  RetryCallback(Callback callback, int attempt, RetryCall retry, Call call) {
    this.callback = callback;
    this.attempt = attempt;
    this.retry = retry;
    this.call = call;
  }

  @Override
  public void onSuccess(Object response) {
    this.callback.onSuccess(response);
  }

  @Override
  public void onFailure(IOException error) {
    Intrinsics.checkNotNullParameter(error, "error");

    // The index bound is checked first, so the predicate is not asked on the last attempt; with
    // maxRetries 2, attempt 2 fails straight through.
    boolean r = attempt < RetryCall.getMaxRetries(retry)
        && (Boolean) RetryCall.getShouldRetry(retry).invoke(error, attempt);

    if (r) {
      RetryCall.startAttempt(retry, (attempt + 1), call, callback);
    } else {
      this.callback.onFailure(error);
    }
  }
}
