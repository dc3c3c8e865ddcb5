package app.util4;

import java.util.Collection;
import kotlin.jvm.internal.markers.KMappedMarker;


public abstract class ULongArrays implements Collection, KMappedMarker {
    public static final long get(long[] array, int index) {
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        return array[index];
    }
}
