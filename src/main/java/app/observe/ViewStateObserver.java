/*
 * Observer that splits each StateValue into two parts. Its common state goes to the
 * ViewStateListener and its data goes to the action, and each is passed on only when it differs
 * from the last one seen.
 */
package app.observe;

import androidx.lifecycle.Observer;
import com.rensabex.talsania.arch.CommonState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import viewstate.StateValue;

public final class ViewStateObserver implements Observer {
    /**
     * Starts as a fresh CommonState, so a first value whose common state equals that default does
     * not trigger the listener.
     */
    private CommonState currentState;
    private final ViewStateListener observer;
    private final Function1 action;
    /**
     * Starts as null; null data is never passed on and never overwrites this field, so data that
     * goes to null and then returns to the same value is not delivered again.
     */
    private Object previousValue;

    public ViewStateObserver(ViewStateListener viewStateListener, Function1 function1) {
        Intrinsics.checkNotNullParameter(viewStateListener, "observer");
        Intrinsics.checkNotNullParameter(function1, "action");
        this.observer = viewStateListener;
        this.action = function1;
        currentState = new CommonState();
    }

    public void onValue(StateValue viewStatePayload) {
        Intrinsics.checkNotNullParameter(viewStatePayload, "value");
        if (!Intrinsics.areEqual(viewStatePayload.getCommonState(), currentState)) {
            currentState = viewStatePayload.getCommonState();
            observer.onCommonState(viewStatePayload.getCommonState());
        }
        if (viewStatePayload.getData() != null && !Intrinsics.areEqual(viewStatePayload.getData(), previousValue)) {
            previousValue = viewStatePayload.getData();
            action.invoke(viewStatePayload.getData());
        }
    }

    public void onChanged(Object object) {
        // Any value that is not a StateValue fails this cast with a ClassCastException.
        onValue((StateValue) object);
    }
}
