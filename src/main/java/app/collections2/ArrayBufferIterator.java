/*
 * Walks a fixed Object array as a bidirectional list iterator whose cursor sits between elements.
 */
package app.collections2;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public final class ArrayBufferIterator extends IndexedListIterator {
    private final Object[] buffer;

    public ArrayBufferIterator(Object[] buffer, int index, int size) {
        super(index, size);
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        this.buffer = buffer;
    }

    @Override
    public Object next() {
        if (hasNext()) {
            Object[] elements = this.buffer;
            int index = getIndex();
            // Read first, then advance: at index 2 this returns buffer[2] and leaves index 3, so a
            // following previous() returns buffer[2] again.
            setIndex(index + 1);
            return elements[index];
        }
        throw new NoSuchElementException();
    }

    @Override
    public Object previous() {
        if (hasPrevious()) {
            Object[] elements = this.buffer;
            // Steps back before reading, mirroring next().
            setIndex(getIndex() - 1);
            return elements[getIndex()];
        }
        throw new NoSuchElementException();
    }
}
