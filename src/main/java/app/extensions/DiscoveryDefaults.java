/*
 * Entry points that wrap discovery tasks in a timeout. findNearest wraps a NearestAddressDiscovery
 * and awaitAdvertisements wraps an AddressFilteredScanner, and both pass through
 * ModelsKt.withTimeout with a Kotlin Duration held as a long. The $default variants fill in the
 * timeout when it is omitted.
 */
package app.extensions;

import app.core.model.Task;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.ModelsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class DiscoveryDefaults {
    /**
     * Kotlin Duration is an inline class, so these fields hold its encoded long, not a plain
     * millisecond count.
     */
    private static final long defaultPollInterval = DurationKt.toDuration(1000, DurationUnit.MILLISECONDS);
    private static final long defaultTimeout = DurationKt.toDuration(10, DurationUnit.SECONDS);

    public static final Call findNearest(Task task, List addresses, long timeout) {
        Intrinsics.checkNotNullParameter(task, "$this$findNearest");
        Intrinsics.checkNotNullParameter(addresses, "addresses");
        return ModelsKt.withTimeout(new NearestAddressDiscovery(task, addresses), timeout);
    }

    public static Call findNearest$default(Task task, List list, long timeout, int mask, Object marker) {
        // When bit 2 of mask is set, the timeout becomes defaultPollInterval, which is one second.
        return findNearest(task, list, (mask & 2) != 0 ? defaultPollInterval : timeout);
    }

    public static final Call awaitAdvertisements(Task task, List addresses, int requiredCount, long timeout) {
        Intrinsics.checkNotNullParameter(task, "$this$awaitAdvertisements");
        Intrinsics.checkNotNullParameter(addresses, "addresses");
        return ModelsKt.withTimeout(new AddressFilteredScanner(task, addresses, requiredCount), timeout);
    }

    public static Call awaitAdvertisements$default(Task task, List list, int requiredCount, long timeout, int mask, Object marker) {
        // When bit 4 of mask is set, the timeout becomes defaultTimeout, which is ten seconds.
        return awaitAdvertisements(task, list, requiredCount, (mask & 4) != 0 ? defaultTimeout : timeout);
    }
}
