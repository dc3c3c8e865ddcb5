package app.account;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.p_2;
import functions.l_2;
import yi.k_2;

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

    public final void addListener(l_2 action) {
        k_2.g(action, "action");
        synchronized (this) {
            this.listeners.add(action);
        }
    }

    public final void setValue(Object value) {
        List toList;
        synchronized (this) {
            this.value = value;
            // Listeners are called outside the lock. A listener that sets the value or adds a
            // listener therefore does not block on it.
            toList = p_2.M0(this.listeners);
        }
        Iterator it = toList.iterator();
        while (it.hasNext()) {
            ((l_2) it.next()).j(value);
        }
    }
}
