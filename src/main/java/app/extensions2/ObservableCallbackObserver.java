/*
 * Adapts four Kotlin lambdas to an RxJava Observer. RxJava delivers onSubscribe first, then any
 * number of onNext items, then at most one of onComplete or onError. Each method null-checks its
 * argument and passes it to the matching lambda, holding no state of its own.
 */
package app.extensions2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ObservableCallbackObserver implements Observer {
    private final Function1 onNext;
    private final Function1 onError;
    private final Function1 onSubscribe;
    private final Function0 onComplete;

    /**
     * Every lambda must be supplied; a null one fails at construction.
     */
    public ObservableCallbackObserver(Function1 onNext, Function1 onError, Function1 onSubscribe, Function0 onComplete) {
        Intrinsics.checkNotNullParameter(onNext, "onNext");
        Intrinsics.checkNotNullParameter(onError, "onError");
        Intrinsics.checkNotNullParameter(onSubscribe, "onSubscribe");
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        this.onNext = onNext;
        this.onError = onError;
        this.onSubscribe = onSubscribe;
        this.onComplete = onComplete;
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

    @Override
    public void onNext(Object t) {
        // RxJava forbids null items, and this check turns one into an immediate failure inside
        // onNext.
        Intrinsics.checkNotNullParameter(t, "t");
        this.onNext.invoke(t);
    }
}
