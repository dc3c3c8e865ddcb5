package app.bluetooth;

import com.rensabex.talsania.obdazo.BleError;

import app.ble.device.OperationCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Allows to forward callback functions.
 *
 * @see [app.ble.device.OperationCallback]
 */
public final class BleResultForwarder<T> implements OperationCallback {
    private final Function1<? super T, Unit> onSuccessHandler;
    private final Function1<? super BleError, Unit> onErrorHandler;

    /**
     * Both handlers are required and stored as given.
     */
    public BleResultForwarder(Function1<? super T, Unit> onSuccess, Function1<? super BleError, Unit> onError) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        this.onSuccessHandler = onSuccess;
        this.onErrorHandler = onError;
    }

    /**
     * @param error [BleError] which occurred during the operation.
     */
    @Override
    public void onError(BleError error) {
        // Errors must be non-null; a null error throws before the handler runs.
        Intrinsics.checkNotNullParameter(error, "error");
        this.onErrorHandler.invoke(error);
    }

    /**
     * @param any result of the operation.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object any) {
        // No null check here: a null result is forwarded to the success handler as is. The cast to
        // T is unchecked.
        this.onSuccessHandler.invoke((T) any);
    }
}
