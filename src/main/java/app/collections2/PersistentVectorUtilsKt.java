package app.collections2;

import kotlinx.collections.immutable.PersistentList;

public abstract class PersistentVectorUtilsKt {
    // 5-bit segment of the index at the given shift
    public static final int indexAtShift(int index, int shift) {
        // Example: index 100 at shift 5 gives (100 >> 5) & 31 = 3.
        return (index >> shift) & 31;
    }

    public static final PersistentList emptyPersistentList() {
        return ProjectPayload.Companion.getEmpty();
    }

    // rounds (size - 1) down to a multiple of 32
    public static final int tailStartIndex(int size) {
        // Example: size 70 gives 64; size 64 gives 32, so a full last block stays in the tail;
        // sizes 1 to 32 give 0.
        return (size - 1) & (-32);
    }
}
