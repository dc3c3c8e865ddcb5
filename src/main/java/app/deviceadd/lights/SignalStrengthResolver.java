/*
 * Maps a numeric value to a SignalStrength by finding the entry whose inclusive range contains it.
 * strengthFor first looks up an earlier level for the device address in a static map and keeps
 * that level's strength while the new value still falls inside its range. Otherwise it falls back
 * to resolveStrength, which returns NOT_AVAILABLE when no entry's range holds the value.
 */
package app.deviceadd.lights;

import com.rensabex.talsania.ui.models.SignalStrength;

import app.model3.ByteString;

import java.util.HashMap;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class SignalStrengthResolver {
    public static final SignalStrengthResolver INSTANCE = new SignalStrengthResolver();
    public static final int DEFAULT_LEVEL = 8;
    /**
     * Static and shared by every caller; strengthFor reads it with the ByteString device address
     * as key and an Integer level as value.
     */
    private static final HashMap cache = new HashMap();

    private SignalStrengthResolver() {
    }

    public static SignalStrength strengthFor(ByteString deviceAddress, int value) {
        Intrinsics.checkNotNullParameter(deviceAddress, "deviceAddress");
        Integer num = (Integer) cache.get(deviceAddress);
        if (num == null) {
            return resolveStrength(value);
        }
        SignalStrength cachedStrength = resolveStrength(num.intValue());
        // For example, if the stored level resolves to a strength ranging 5..10, a new value of 7
        // keeps that strength and a value of 12 is resolved from scratch.
        return cachedStrength.getRange().getFirst() <= value && value <= cachedStrength.getRange().getLast() ? cachedStrength : resolveStrength(value);
    }

    private static SignalStrength resolveStrength(int value) {
        boolean matches;
        // Entries are tested in declaration order, so where ranges overlap the first declared
        // match wins.
        Iterator it = SignalStrength.getEntries().iterator();
        while (true) {
            matches = false;
            if (!it.hasNext()) {
                break;
            }
            SignalStrength signalStrength = (SignalStrength) it.next();
            if (signalStrength.getRange().getFirst() <= value && value <= signalStrength.getRange().getLast()) {
                matches = true;
            }
            if (matches) {
                return signalStrength;
            }
        }
        SignalStrength fallback = (SignalStrength) CollectionsKt.first(SignalStrength.getEntries());
        SignalStrength fallbackMatch = (fallback == null || !(fallback.getRange().getFirst() <= value && value <= fallback.getRange().getLast())) ? null : fallback;
        if (fallbackMatch != null) {
            return fallbackMatch;
        }
        SignalStrength lastResort = (SignalStrength) CollectionsKt.last(SignalStrength.getEntries());
        if (lastResort != null && lastResort.getRange().getFirst() <= value && value <= lastResort.getRange().getLast()) {
            matches = true;
        }
        // No range contains the value.
        return matches ? lastResort : SignalStrength.NOT_AVAILABLE;
    }
}
