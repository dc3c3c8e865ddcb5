/*
 * Identity function that returns its argument unchanged, null included.
 */
package app.codec.util;

public abstract class ObjectUtils {
    public static final Object identity(Object obj) {
        return obj;
    }
}
