/*
 * Turns a two-argument suspend function and a completion continuation into an intercepted
 * coroutine continuation. createCoroutine returns that continuation wrapped for a later start,
 * while startCoroutine resumes it at once.
 */
package app.coroutine;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;

import app.util4.Unit2;

import kotlin.jvm.internal.Intrinsics;

public abstract class CoroutineBuildersKt {
    public static final Continuation createCoroutine(Function2 function2, Object obj, Continuation continuation) {
        Intrinsics.checkNotNullParameter(function2, "<this>");
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // COROUTINE_SUSPENDED is passed as the wrapper's second argument, together with the
        // intercepted continuation.
        return new SuspendingContinuation(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function2, obj, continuation)), IntrinsicsKt.getCOROUTINE_SUSPENDED());
    }

    public static final void startCoroutine(Function2 function2, Object obj, Continuation continuation) {
        Intrinsics.checkNotNullParameter(function2, "<this>");
        Intrinsics.checkNotNullParameter(continuation, "completion");
        Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function2, obj, continuation));
        Result.Companion companion = Result.Companion;
        // Resuming with Unit2.INSTANCE starts the coroutine body through the interceptor.
        intercepted.resumeWith((Unit2.INSTANCE));
    }
}
