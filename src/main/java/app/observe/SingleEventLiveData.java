/*
 * MutableLiveData that wraps each observer in a PendingObserver so that a value set here is
 * delivered at most once to each observer. setValue arms every wrapper before the base class
 * dispatches. A wrapper passes on a value only while armed and then disarms, so a redelivery of
 * the same value, for example after the lifecycle restarts, is dropped. observe and removeObserver
 * keep the set of wrappers in step with the base class registrations.
 */
package app.observe;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import androidx.collection.ArraySet;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

/**
 * LiveData that delivers each value set through it only once to every observer.
 */
public final class SingleEventLiveData extends MutableLiveData {
    /**
     * Wrappers for every observer added through observe; setValue walks this set to arm them.
     */
    private final ArraySet observers;

    /**
     * pending starts out false, so an observer added after a value was set does not get that
     * value.
     */
    private static final class PendingObserver implements Observer {
        private boolean pending;
        private final Observer observer;

        public PendingObserver(Observer observer) {
            Intrinsics.checkNotNullParameter(observer, "observer");
            this.observer = observer;
        }

        public final Observer getObserver() {
            return observer;
        }

        public void onChanged(Object object) {
            if (pending) {
                pending = false;
                observer.onChanged(object);
            }
        }

        public final void markPending() {
            pending = true;
        }
    }

    public SingleEventLiveData() {
        super();
        observers = new ArraySet();
    }

    public void observe(LifecycleOwner lifecycleOwner, Observer observer) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        // A new wrapper is made on every call, so observing the same observer twice registers two
        // wrappers.
        PendingObserver pendingObserver = new PendingObserver(observer);
        observers.add(pendingObserver);
        super.observe(lifecycleOwner, pendingObserver);
    }

    public void removeObserver(Observer observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // If the argument is itself a wrapper, this removes it from the set and the base class
        // removal at the end finishes the job.
        if (!TypeIntrinsics.asMutableCollection(observers).remove(observer)) {
            // The caller passed the original observer, so look up the wrapper registered for it.
            Iterator iterator = observers.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    PendingObserver pendingObserver = (PendingObserver) iterator.next();
                    if (Intrinsics.areEqual(pendingObserver.getObserver(), observer)) {
                        iterator.remove();
                        super.removeObserver(pendingObserver);
                        // Stops at the first match, so an observer that was registered twice needs
                        // two calls to remove.
                        return;
                    }
                } else {
                    break;
                }
            }
        }
        // Reached when the argument was a wrapper or matched no wrapper; in both cases the base
        // class handles the removal.
        super.removeObserver(observer);
    }

    /**
     * Wrappers must be armed before super.setValue, because that call dispatches to active
     * observers synchronously and they would otherwise ignore the value.
     */
    public void setValue(Object object) {
        Iterator iterator = observers.iterator();
        while (iterator.hasNext()) {
            ((PendingObserver) iterator.next()).markPending();
        }
        super.setValue(object);
    }
}
