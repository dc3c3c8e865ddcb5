/*
 * LiveData observer that passes each value it receives to the action function; the
 * ViewStateListener is stored but never called in this class.
 */
package app.observe;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionObserver implements Observer {
    private final ViewStateListener observer;
    private final Function1 action;

    public ActionObserver(ViewStateListener viewStateListener, Function1 function1) {
        Intrinsics.checkNotNullParameter(viewStateListener, "observer");
        Intrinsics.checkNotNullParameter(function1, "action");
        this.observer = viewStateListener;
        this.action = function1;
    }

    public void onChanged(Object object) {
        // A null value throws here, before the action can run.
        Intrinsics.checkNotNullParameter(object, "value");
        action.invoke(object);
    }
}
