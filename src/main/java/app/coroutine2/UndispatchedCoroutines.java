/*
 * Runs a suspending block at once on the calling thread, without dispatching, and turns its
 * immediate outcome into a completion or the COROUTINE_SUSPENDED marker. startUndispatched reports
 * the outcome through the completion continuation. The two ScopeCoroutine variants return the
 * value directly after completing the scope coroutine once, and they throw its failure. The
 * timeout variant differs only when the failure is a TimeoutCancellationException owned by this
 * same coroutine.
 */
package app.coroutine2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.TimeoutCancellationException;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.TypeIntrinsics;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class UndispatchedCoroutines {

	public static final void startUndispatched(Function2 block, Object receiver, Continuation<?> completion) {
		// The probe may wrap the completion for debug tracking, so every later resume goes to this
		// returned continuation.
		Continuation actualCompletion = DebugProbesKt.probeCoroutineCreated(completion);
		Object value;

		try {
			CoroutineContext context = completion.getContext();
			// The coroutine's context elements are installed on this thread only for the call and
			// are restored in the finally, even when the block throws.
			Object oldValue = ThreadContextKt.updateThreadContext(context, null);

			try {
				value = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, actualCompletion);
			} finally {
				ThreadContextKt.restoreThreadContext(context, oldValue);
			}
		} catch (Throwable e) {
			Result.Companion companion = Result.Companion;
			actualCompletion.resumeWith((ResultKt.createFailure(e)));
			return;
		}

		// A suspended block resumes the completion itself later, so resuming here as well would
		// complete it twice.
		if (value != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
			actualCompletion.resumeWith((value));
		}

	}

	public static final Object startUndispatchedResult(ScopeCoroutine coroutine, Object receiver, Function2 block) {
		Object outcome;
		try {
			Object result;
			try {
				result = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, coroutine);
			} catch (Throwable e) {
				// A thrown exception becomes a CompletedExceptionally value, so it takes the same
				// completion path as a normal result.
				result = new CompletedExceptionally(e, false, 2, null);
			}

			if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
				outcome = IntrinsicsKt.getCOROUTINE_SUSPENDED();
			} else {
				// Completing moves the scope to its final state. COMPLETING_WAITING_CHILDREN means
				// children are still running, so the caller is told to suspend and gets the result
				// later.
				Object state = coroutine.makeCompletingOnce$kotlinx_coroutines_core(result);
				if (state == JobSupportKt.COMPLETING_WAITING_CHILDREN) {
					outcome = IntrinsicsKt.getCOROUTINE_SUSPENDED();
				} else if (state instanceof CompletedExceptionally) {
					throw ((CompletedExceptionally)state).cause;
				} else {
					outcome = JobSupportKt.unboxState(state);
				}
			}

			return outcome;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// A timeout raised for this same coroutine is not rethrown; the block's own result is returned instead.
	public static final Object startUndispatchedOrReturnIgnoreTimeout(ScopeCoroutine coroutine, Object receiver, Function2 block) {
		try {
			Object the_result;
			try {
				the_result = ((Function2)TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, coroutine);
			} catch (Throwable e) {
				the_result = new CompletedExceptionally(e, false, 2, null);
			}

			Object result;
			if (the_result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
				result = IntrinsicsKt.getCOROUTINE_SUSPENDED();
			} else {
				Object state = coroutine.makeCompletingOnce$kotlinx_coroutines_core(the_result);
				if (state == JobSupportKt.COMPLETING_WAITING_CHILDREN) {
					result = IntrinsicsKt.getCOROUTINE_SUSPENDED();
				} else {
					boolean timedOutHere;
					if (state instanceof CompletedExceptionally) {
						Throwable throwable = ((CompletedExceptionally)state).cause;
						// Example: a timeout fired for this coroutine sets timedOutHere to true. A
						// timeout from another coroutine, or any other exception, is thrown as is.
						if (throwable instanceof TimeoutCancellationException && ((TimeoutCancellationException)throwable).coroutine == coroutine) {
							timedOutHere = true;
						} else {
							timedOutHere = false;
						}

						if (!timedOutHere) {
							throw throwable;
						}

						// Under its own timeout, an exception the block itself threw is still
						// thrown; otherwise the block's own value is returned as if no timeout had
						// occurred.
						if (the_result instanceof CompletedExceptionally) {
							throw ((CompletedExceptionally)the_result).cause;
						}

						result = the_result;
					} else {
						result = JobSupportKt.unboxState(state);
					}
				}
			}

			return result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
