/*
 * One operation, cancel, taking no arguments and returning nothing.
 */
package app.ble3;

public interface Cancellable {
    void cancel();
}
