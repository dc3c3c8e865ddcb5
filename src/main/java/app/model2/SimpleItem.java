/*
 * Raw Item implementation that returns whatever object it was built with, null included.
 */
package app.model2;

final class SimpleItem implements Item {
    private final Object item;

    public SimpleItem(Object item2) {
        this.item = item2;
    }

    @Override
    public Object getItem() {
        return this.item;
    }
}
