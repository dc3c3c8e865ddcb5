/*
 * Iterates a vector whose first tailStartIndex(size) elements sit in a trie and the rest in a tail
 * array. It delegates to a trie iterator for the front and indexes the tail directly for the rest.
 */
package app.collections2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class TailedVectorIterator extends IndexedListIterator {
    private final TrieNodeIterator rootIterator;
    private final Object[] tail;

    public TailedVectorIterator(Object[] root, Object[] tail, int index, int size, int trieHeight) {
        super(index, size);
        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(tail, "tail");
        this.tail = tail;
        int trieSize = PersistentVectorUtilsKt.tailStartIndex(size);
        // Clamping keeps the trie iterator in range when the start lies in the tail; for example,
        // size 40 gives trieSize 32, and index 35 starts it at 32.
        this.rootIterator = new TrieNodeIterator(root, RangesKt.coerceAtMost(index, trieSize), trieSize, trieHeight);
    }

    @Override
    public Object next() {
        checkHasNext();
        if (this.rootIterator.hasNext()) {
            setIndex(getIndex() + 1);
            return this.rootIterator.next();
        }
        Object[] elements = this.tail;
        int index = getIndex();
        setIndex(index + 1);
        // Once the trie is exhausted, the tail offset subtracts the trie iterator's size.
        return elements[index - this.rootIterator.getSize()];
    }

    @Override
    public Object previous() {
        checkHasPrevious();
        // An index greater than the trie size means the preceding element is in the tail; at
        // equality it is the trie's last element.
        if (getIndex() > this.rootIterator.getSize()) {
            Object[] elements = this.tail;
            setIndex(getIndex() - 1);
            return elements[getIndex() - this.rootIterator.getSize()];
        }
        setIndex(getIndex() - 1);
        return this.rootIterator.previous();
    }
}
