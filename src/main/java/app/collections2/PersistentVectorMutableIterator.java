/*
 * Iterates a vector builder in both directions while letting callers add, remove and set through
 * the iterator. Indexes below the trie start come from a trie iterator, and later ones come from
 * the builder's t() array. Each operation first compares expectedModCount with builder.h(). After
 * the iterator's own mutation, both are resynced and the trie iterator is reset, so only changes
 * made elsewhere raise ConcurrentModificationException.
 */
package app.collections2;

import java.util.ConcurrentModificationException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder;

public final class PersistentVectorMutableIterator extends IndexedListIterator {
    private final PersistentVectorBuilder builder;
    private int expectedModCount;
    /**
     * -1 means no element can be removed or replaced yet, which is the state after construction,
     * after add and after remove.
     */
    private int lastReturnedIndex;
    private TrieNodeIterator trieIterator;

    public PersistentVectorMutableIterator(PersistentVectorBuilder builder, int index) {
        super(index, builder.size());
        Intrinsics.checkNotNullParameter(builder, "builder");
        this.builder = builder;
        this.expectedModCount = builder.h();
        this.lastReturnedIndex = -1;
        updateTrieIterator();
    }

    private final void checkForComodification() {
        if (this.expectedModCount != this.builder.h()) {
            throw new ConcurrentModificationException();
        }
    }

    private final void checkCanRemove() {
        if (this.lastReturnedIndex == -1) {
            throw new IllegalStateException();
        }
    }

    /**
     * Called after add or remove, since the size and trie layout may have changed; clearing
     * lastReturnedIndex forbids a second remove or a set without moving first.
     */
    private final void resetAfterModification() {
        setSize(this.builder.size());
        this.expectedModCount = this.builder.h();
        this.lastReturnedIndex = -1;
        updateTrieIterator();
    }

    private final void updateTrieIterator() {
        Object[] root = this.builder.j();
        if (root == null) {
            this.trieIterator = null;
            return;
        }
        // Example: size 70 gives trieSize 64, and a cursor at 66 is clamped to 64, so the trie
        // iterator sits at its end.
        int trieSize = PersistentVectorUtilsKt.tailStartIndex(this.builder.size());
        int index = RangesKt.coerceAtMost(getIndex(), trieSize);
        // Integer division: r() returning 10 gives height 3.
        int trieHeight = (this.builder.r() / 5) + 1;
        TrieNodeIterator iterator = this.trieIterator;
        // An existing trie iterator is reset in place rather than allocated anew.
        if (iterator == null) {
            this.trieIterator = new TrieNodeIterator(root, index, trieSize, trieHeight);
        } else {
            Intrinsics.checkNotNull(iterator);
            iterator.reset(root, index, trieSize, trieHeight);
        }
    }

    @Override
    public void add(Object obj) {
        checkForComodification();
        this.builder.add(getIndex(), obj);
        setIndex(getIndex() + 1);
        resetAfterModification();
    }

    @Override
    public Object next() {
        checkForComodification();
        checkHasNext();
        this.lastReturnedIndex = getIndex();
        TrieNodeIterator iterator = this.trieIterator;
        // With no trie, every element lives in t(), so the index is used directly.
        if (iterator == null) {
            Object[] tail = this.builder.t();
            int index = getIndex();
            setIndex(index + 1);
            return tail[index];
        } else if (iterator.hasNext()) {
            setIndex(getIndex() + 1);
            return iterator.next();
        } else {
            Object[] tail = this.builder.t();
            int index = getIndex();
            setIndex(index + 1);
            // Past the trie, tail offsets subtract the trie iterator's size.
            return tail[index - iterator.getSize()];
        }
    }

    @Override
    public Object previous() {
        checkForComodification();
        checkHasPrevious();
        this.lastReturnedIndex = getIndex() - 1;
        TrieNodeIterator iterator = this.trieIterator;
        if (iterator == null) {
            Object[] tail = this.builder.t();
            setIndex(getIndex() - 1);
            return tail[getIndex()];
        } else if (getIndex() > iterator.getSize()) {
            Object[] tail = this.builder.t();
            setIndex(getIndex() - 1);
            return tail[getIndex() - iterator.getSize()];
        } else {
            setIndex(getIndex() - 1);
            return iterator.previous();
        }
    }

    @Override
    public void remove() {
        checkForComodification();
        checkCanRemove();
        this.builder.remove(this.lastReturnedIndex);
        int i = this.lastReturnedIndex;
        // After next(), the removed element lies before the cursor, so the cursor moves back onto
        // it; after previous(), it equals the index and the cursor stays.
        if (i < getIndex()) {
            setIndex(i);
        }
        resetAfterModification();
    }

    @Override
    public void set(Object obj) {
        checkForComodification();
        checkCanRemove();
        this.builder.set(this.lastReturnedIndex, obj);
        // Size is unchanged and lastReturnedIndex is kept, so set may be repeated; h() and the
        // trie are still reread so the next check passes.
        this.expectedModCount = this.builder.h();
        updateTrieIterator();
    }
}
