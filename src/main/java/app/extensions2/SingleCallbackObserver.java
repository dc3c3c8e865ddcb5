/*
 * Adapts three Kotlin lambdas to an RxJava SingleObserver. RxJava calls onSubscribe first, then
 * one of onSuccess or onError; each method null-checks its argument and forwards it to the
 * matching lambda.
 */
package app.extensions2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class SingleCallbackObserver implements SingleObserver {
    private final Function1 onSuccess;
    private final Function1 onError;
    private final Function1 onSubscribe;

    /**
     * All three lambdas are required and are kept unchanged for the observer's lifetime.
     */
    public SingleCallbackObserver(Function1 onSuccess, Function1 onError, Function1 onSubscribe) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        Intrinsics.checkNotNullParameter(onSubscribe, "onSubscribe");
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        this.onError.invoke(e);
    }

    @Override
    public void onSuccess(Object t) {
        // A null success value fails here, before the lambda runs.
        Intrinsics.checkNotNullParameter(t, "t");
        this.onSuccess.invoke(t);
    }

    @Override
    public void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
        this.onSubscribe.invoke(d);
    }
}
