/*
 * Rejects null and two reserved UUID values by throwing, and lets every other Uuid pass silently.
 */
package app.model3;

import com.rensabex.talsania.core.data.CorruptUuidException;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class UuidValidator {

    /**
     * The membership check relies on Uuid's equals and hashCode matching these two constructed
     * values.
     */
    private static final Set reservedUuids = SetsKt.setOf(new Uuid[]{new Uuid("FFFFFFFF-FFFF-FFFF-FFFF-FFFFFFFFFFFF"), new Uuid("00000000-0000-0000-0000-000000000000")});

    public static final void validate(Uuid uuid) {
        try {
            Intrinsics.checkNotNullParameter(uuid, "uuid");
            if (reservedUuids.contains(uuid)) {
                throw new CorruptUuidException(uuid);
            }
        } catch (Throwable thrown) {
            // Whatever was thrown in the try, CorruptUuidException included, leaves with its own
            // type. The outer throw only closes the control flow, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without having to declare checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
