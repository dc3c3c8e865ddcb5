/*
 * Holds a value and calls each registered listener with every value later passed to setValue.
 * Registering does not call the new listener, and listeners stay registered for the object's
 * lifetime.
 */
package app.account;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ObservableValue {
    private final List listeners;
    private Object value;

    public ObservableValue(Object value) {
        this.value = value;
        this.listeners = new ArrayList();
    }

    public final Object getValue() {
        return this.value;
    }

    public final void addListener(Function1 action) {
        Intrinsics.checkNotNullParameter(action, "action");
        synchronized (this) {
            this.listeners.add(action);
        }
    }

    public final void setValue(Object value) {
        List toList;
        synchronized (this) {
            this.value = value;
            // The list is copied under the lock and the listeners run outside it, so a listener
            // can add listeners or call setValue without a ConcurrentModificationException.
            toList = CollectionsKt.toList(this.listeners);
        }
        Iterator it = toList.iterator();
        while (it.hasNext()) {
            ((Function1) it.next()).invoke(value);
        }
    }
}
