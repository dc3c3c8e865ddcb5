/*
 * Iterates a one-element list: size is fixed at 1, so the index only moves between 0 and 1, and
 * both directions return the same element.
 */
package app.collections2;

public final class SingleElementIterator extends IndexedListIterator {
    private final Object element;

    public SingleElementIterator(Object element, int index) {
        super(index, 1);
        this.element = element;
    }

    @Override
    public Object next() {
        checkHasNext();
        setIndex(getIndex() + 1);
        return this.element;
    }

    @Override
    public Object previous() {
        checkHasPrevious();
        setIndex(getIndex() - 1);
        return this.element;
    }
}
