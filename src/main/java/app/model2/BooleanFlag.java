/*
 * Wraps a fixed boolean set at construction and reports it as the Checkable checked state.
 */
package app.model2;

final class BooleanFlag implements Checkable {
    private final boolean value;

    public BooleanFlag(boolean value2) {
        this.value = value2;
    }

    @Override
    public boolean isChecked() {
        return this.value;
    }
}
