package app.codec.util;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.Callback;
import com.rensabex.talsania.core.ExceptionWrapper;

import java.io.IOException;

import functions.l_2;

import yi.k_2;

/**
 * Transforms the delegate's result with mapper. Cancel and execution state come entirely from the
 * delegate.
 */
public final class MappedCall implements Call {
    private final Call delegate;
    private final l_2 mapper;

    public MappedCall(Call call, l_2 mapper) {
        k_2.g(call, "delegate");
        k_2.g(mapper, "mapper");
        this.delegate = call;
        this.mapper = mapper;
    }

    @Override
    public Call clone() {
        return new MappedCall(this.delegate.clone(), this.mapper);
    }

    /**
     * Cloning keeps the same mapper instance.
     */
    @Override
    public boolean isExecuted() {
        return this.delegate.isExecuted();
    }

    @Override
    public void cancel() {
        this.delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return this.delegate.isCanceled();
    }

    @Override
    public Object execute() {
        return this.mapper.j(this.delegate.execute());
    }

    @Override
    public void enqueue(Callback callback) {
        k_2.g(callback, "callback");
        this.delegate.enqueue(new Callback() {
            @Override
            public void onSuccess(Object obj) {
                Object mapped;
                try {
                    // A mapper exception is wrapped and reported as a failure, and onSuccess is
                    // not called.
                    mapped = mapper.j(obj);
                } catch (Exception e) {
                    callback.onFailure(ExceptionWrapper.Companion.wrap(e));
                    return;
                }
                // This call sits outside the try, so an exception thrown by the callback is never
                // reported back as a failure.
                callback.onSuccess(mapped);
            }

            @Override
            public void onFailure(IOException error) {
                k_2.g(error, "error");
                callback.onFailure(error);
            }
        });
    }
}
