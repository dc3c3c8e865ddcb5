/*
 * Common interface for writers that apply a value they hold to a target object.
 */
package app.ble.write;

public interface ValueWriter {

    void write(Object obj);
}
