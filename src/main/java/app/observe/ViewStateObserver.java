package app.observe;

import androidx.lifecycle.Observer;
import com.rensabex.talsania.arch.CommonState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewStateObserver implements Observer {
    private CommonState currentState;
    private final ViewStateListener observer;
    private final Function1 action;
    private Object previousValue;

    public ViewStateObserver(ViewStateListener viewStateListener, Function1 function1) {
        Intrinsics.checkNotNullParameter(viewStateListener, "observer");
        Intrinsics.checkNotNullParameter(function1, "action");
        this.observer = viewStateListener;
        this.action = function1;
        // A default state, so a payload whose state equals this default does not notify the
        // listener.
        currentState = new CommonState(null, null, 3, null);
    }

    public void onValue(ViewStatePayload viewStatePayload) {
        Intrinsics.checkNotNullParameter(viewStatePayload, "value");
        if (!Intrinsics.areEqual(viewStatePayload.getState(), currentState)) {
            currentState = viewStatePayload.getState();
            observer.onState(viewStatePayload.getState());
        }
        // Null values never reach the action and do not reset previousValue. A value equal to the
        // last non-null one is skipped even after a null in between.
        if (viewStatePayload.getValue() != null && !Intrinsics.areEqual(viewStatePayload.getValue(), previousValue)) {
            previousValue = viewStatePayload.getValue();
            action.invoke(viewStatePayload.getValue());
        }
    }

    public void onChanged(Object object) {
        // Throws ClassCastException for anything that is not a ViewStatePayload.
        onValue((ViewStatePayload) object);
    }
}
