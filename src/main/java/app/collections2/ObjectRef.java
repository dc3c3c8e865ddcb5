/*
 * Holds one mutable reference slot that callers can read and replace, letting several holders
 * share an updatable value.
 */
package app.collections2;

public final class ObjectRef {
    private Object value;

    public ObjectRef(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return this.value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }
}
