/*
 * Starts a coroutine by intercepting it with its context's dispatcher and resuming it cancellably
 * with Unit. If starting throws, the completion continuation receives the failure as a failed
 * Result, and the throwable is then rethrown unchecked to the caller. The four-argument overload
 * first builds the coroutine from a two-argument function and a receiver. The bridge method maps a
 * default-argument mask onto that overload.
 */
package app.coroutine2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class CoroutineStarter {
	private static final void resumeWithException(Continuation<?> continuation, Throwable e) {
		try {
			Result.Companion companion = Result.Companion;
			// The completion is resumed with the failure before the exception propagates, so
			// whoever waits on the coroutine still sees it.
			continuation.resumeWith((ResultKt.createFailure(e)));
			throw e;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public static final void startCoroutine(Continuation<?> block, Continuation<?> completion) {
		try {
			Continuation intercepted = IntrinsicsKt.intercepted(block);
			Result.Companion companion = Result.Companion;
			// The $default variant with mask 2 leaves the cancellation callback at the library's
			// default, so no callback is passed here.
			DispatchedContinuationKt.resumeCancellableWith$default(intercepted, (Unit.INSTANCE), null, 2, null);
		} catch (Throwable e) {
			resumeWithException(completion, e);
		}
	}

	public static final void startCoroutine(Function2 block, Object receiver, Continuation<?> completion, Function1 onCancellation) {
		try {
			Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
			Result.Companion companion = Result.Companion;
			DispatchedContinuationKt.resumeCancellableWith(intercepted, (Unit.INSTANCE), onCancellation);
		} catch (Throwable e) {
			resumeWithException(completion, e);
		}
	}

	// Default-argument bridge: bit 4 of the mask drops onCancellation.
	public static void startCoroutineDefault(Function2 block, Object receiver, Continuation<?> completion, Function1 onCancellation, int mask, Object unused) {
		// Example: mask 4 sets onCancellation to null even when a callback was passed, while mask
		// 0 forwards the given callback unchanged.
		if ((mask & 4) != 0) {
			onCancellation = null;
		}

		startCoroutine(block, receiver, completion, onCancellation);
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
