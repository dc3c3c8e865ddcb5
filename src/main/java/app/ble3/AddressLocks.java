/*
 * Hands out fair single-permit semaphores keyed by address from one shared map, plus one global
 * semaphore. Nothing here acquires a permit; callers acquire and release them.
 */
package app.ble3;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

import kotlin.jvm.internal.Intrinsics;

public final class AddressLocks {

    public static final AddressLocks instance = new AddressLocks();
    /**
     * Process-wide semaphore, separate from the per-address ones. Fairness grants the single
     * permit in arrival order.
     */
    private static final Semaphore lock = new Semaphore(1, true);
    private static final Map semaphores = new LinkedHashMap();

    private AddressLocks() {
    }

    public final Semaphore getLock() {
        return lock;
    }

    /**
     * Synchronized on the singleton so that the lookup and the replace on the unsynchronized
     * LinkedHashMap happen as one step. With forceReset false, a known address gets back its
     * existing semaphore; otherwise a new one replaces it.
     */
    public final synchronized Semaphore semaphoreFor(String address, boolean forceReset) {
        Object value;
        Intrinsics.checkNotNullParameter(address, "address");
        if (!forceReset) {
            Map semaphores = AddressLocks.semaphores;
            if (semaphores.containsKey(address)) {
                value = semaphores.get(address);
                if (value == null) {
                    throw new IllegalArgumentException("Required value was null.".toString());
                }
                return (Semaphore) value;
            }
        }
        Semaphore semaphore = new Semaphore(1, true);
        Map semaphores2 = AddressLocks.semaphores;
        // A replaced semaphore is released so that waiters on it are not left blocked.
        Semaphore previous = (Semaphore) semaphores2.put(address, semaphore);
        if (previous != null) {
            previous.release();
        }
        return semaphore;
    }
}
