/*
 * Chains two calls. The outer call's result goes to mapper, which must return a second Call, and
 * that inner call's result is the final one. The inner call is kept in a field once it exists, so
 * cancel and the state queries can cover both stages. Until then it is null and only the outer
 * call counts.
 */
package app.codec.util;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.Callback;
import com.rensabex.talsania.core.ExceptionWrapper;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FlatMappedCall implements Call {
    private final Call delegate;
    private final Function1 mapper;
    /**
     * Null until mapper has run; written by execute or by the enqueue success callback.
     */
    private Call innerCall;

    public FlatMappedCall(Call call, Function1 mapper) {
        Intrinsics.checkNotNullParameter(call, "delegate");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        this.delegate = call;
        this.mapper = mapper;
    }

    @Override
    public Call clone() {
        // The clone starts with no inner call, so its mapper builds a new one.
        return new FlatMappedCall(this.delegate.clone(), this.mapper);
    }

    @Override
    public boolean isExecuted() {
        boolean executed = true;
        // True once either stage counts as executed: the outer call, or an inner call that exists
        // and has executed.
        if (this.delegate.isExecuted()) {
            return true;
        }
        Call call = this.innerCall;
        if (!(call != null && call.isExecuted())) {
            executed = false;
        }
        return executed;
    }

    @Override
    public void cancel() {
        // A cancel made before mapper has run reaches only the outer call, because no inner call
        // exists yet.
        this.delegate.cancel();
        Call call = this.innerCall;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        boolean canceled = true;
        if (this.delegate.isCanceled()) {
            return true;
        }
        Call call = this.innerCall;
        if (!(call != null && call.isCanceled())) {
            canceled = false;
        }
        return canceled;
    }

    @Override
    public Object execute() {
        // The mapper's result is cast to Call, and exceptions from either stage or the mapper
        // propagate unwrapped, unlike in enqueue.
        Call call = (Call) this.mapper.invoke(this.delegate.execute());
        this.innerCall = call;
        return call.execute();
    }

    @Override
    public void enqueue(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.delegate.enqueue(new Callback() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    innerCall = (Call) mapper.invoke(obj);
                } catch (Exception e) {
                    // A mapper failure, including a failed cast, is wrapped by ExceptionWrapper so
                    // it fits the IOException-typed onFailure.
                    callback.onFailure(ExceptionWrapper.Companion.wrap(e));
                    return;
                }
                Call call = innerCall;
                if (call != null) {
                    // The caller's callback goes to the inner call directly, so the inner result
                    // or failure reaches it unchanged.
                    call.enqueue(callback);
                }
            }

            @Override
            public void onFailure(IOException error) {
                Intrinsics.checkNotNullParameter(error, "error");
                // An outer failure skips the mapper.
                callback.onFailure(error);
            }
        });
    }
}
