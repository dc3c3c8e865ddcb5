package app.util4;

/**
 * Reports whether a value is present and returns the value itself.
 */
public interface ValueHolder<T> {
    boolean isPresent();

    T getValue();
}
