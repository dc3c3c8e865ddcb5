/*
 * Adapts three Kotlin lambdas to an RxJava CompletableObserver, so a caller can subscribe with
 * plain functions. RxJava calls onSubscribe first with the Disposable, then one of onComplete or
 * onError. Each method null-checks its argument, forwards it to the matching lambda and keeps no
 * state of its own.
 */
package app.extensions2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class CompletableCallbackObserver implements CompletableObserver {
    private final Function0 onComplete;
    private final Function1 onError;
    private final Function1 onSubscribe;

    /**
     * All three lambdas are required, so a null one fails at construction rather than at the first
     * event.
     */
    public CompletableCallbackObserver(Function0 onComplete, Function1 onError, Function1 onSubscribe) {
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        Intrinsics.checkNotNullParameter(onError, "onError");
        Intrinsics.checkNotNullParameter(onSubscribe, "onSubscribe");
        this.onComplete = onComplete;
        this.onError = onError;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        this.onError.invoke(e);
    }

    @Override
    public void onComplete() {
        this.onComplete.invoke();
    }

    @Override
    public void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
        this.onSubscribe.invoke(d);
    }
}
