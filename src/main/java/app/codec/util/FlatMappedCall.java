package app.codec.util;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.Callback;
import com.rensabex.talsania.core.ExceptionWrapper;

import java.io.IOException;

import functions.l_2;

import yi.k_2;

/**
 * Runs the delegate, passes its result to mapper to get a second Call, then runs that call and
 * reports only its result.
 */
public final class FlatMappedCall implements Call {
    private final Call delegate;
    private final l_2 mapper;
    private Call innerCall;

    public FlatMappedCall(Call call, l_2 mapper) {
        k_2.g(call, "delegate");
        k_2.g(mapper, "mapper");
        this.delegate = call;
        this.mapper = mapper;
    }

    @Override
    public Call clone() {
        // Only the delegate is cloned. The copy builds its own inner call.
        return new FlatMappedCall(this.delegate.clone(), this.mapper);
    }

    @Override
    public boolean isExecuted() {
        boolean executed = true;
        // Reports true as soon as either stage has executed.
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
        this.delegate.cancel();
        // The inner call is canceled only if it already exists at this point.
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
        Call call = (Call) this.mapper.j(this.delegate.execute());
        // The inner call is stored before it runs, so cancel can reach it while it executes.
        this.innerCall = call;
        return call.execute();
    }

    @Override
    public void enqueue(Callback callback) {
        k_2.g(callback, "callback");
        this.delegate.enqueue(new Callback() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    // An exception from mapper is wrapped and reported as a failure, and the inner
                    // call is not started.
                    innerCall = (Call) mapper.j(obj);
                } catch (Exception e) {
                    callback.onFailure(ExceptionWrapper.Companion.wrap(e));
                    return;
                }
                Call call = innerCall;
                if (call != null) {
                    call.enqueue(callback);
                }
            }

            @Override
            public void onFailure(IOException error) {
                k_2.g(error, "error");
                // Delegate failures are forwarded unchanged.
                callback.onFailure(error);
            }
        });
    }
}
