/*
 * A no-op sink that accepts any value and does nothing with it.
 */
package app.extensions;

public abstract class ObjectExtensions {
    public static final void consume(Object value) {
    }
}
