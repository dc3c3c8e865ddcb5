/*
 * Gives persistent lists shared defaults built on a few core operations: membership goes through
 * indexOf, iteration through listIterator(int), bulk addition through a mutable builder, and
 * sub-lists through PersistentList's default implementation. Subclasses supply those core
 * operations.
 */
package app.collections2;

import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

import kotlin.collections.AbstractList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.PersistentList;

public abstract class AbstractPersistentList extends AbstractList implements PersistentList {
    @Override
    public PersistentList addAll(Collection elements) {
        // The receiver is never changed: its contents are copied into a builder, the new elements
        // appended there, and the result built as a separate list.
        Intrinsics.checkNotNullParameter(elements, "elements");
        PersistentList.Builder builder = builder();
        builder.addAll(elements);
        return builder.build();
    }

    @Override
    public boolean contains(Object obj) {
        // indexOf returns -1 when no element equals obj, so that sentinel means absent.
        return indexOf(obj) != -1;
    }

    @Override
    public boolean containsAll(Collection elements) {
        boolean result;
        Intrinsics.checkNotNullParameter(elements, "elements");
        Collection collection = elements;
        // An empty argument is contained vacuously and yields true; otherwise the loop stops at
        // the first element not found and returns false.
        if (!collection.isEmpty()) {
            Iterator it = collection.iterator();
            do {
                if (!it.hasNext()) {
                    result = true;
                    return result;
                }
            } while (contains(it.next()));
            result = false;
            return result;
        }
        result = true;
        return result;
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        return PersistentList.DefaultImpls.subList(this, fromIndex, toIndex);
    }

    @Override
    public Iterator iterator() {
        return listIterator();
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }
}
