package app.model2;

/**
 * Exposes one checked state, used by BooleanFlag and ConfigurationItem.
 */
public interface Checkable {
    boolean isChecked();
}
