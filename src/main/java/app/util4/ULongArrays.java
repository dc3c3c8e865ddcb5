package app.util4;

import java.util.Collection;

import app.util4.h_2;

public abstract class ULongArrays implements Collection, zi.a_2 {
    public static final long get(long[] array, int index) {
        // An index outside the array throws ArrayIndexOutOfBoundsException before h_2.b runs.
        return h_2.b(array[index]);
    }
}
