/*
 * One-method interface whose cancel takes no arguments and returns nothing.
 */
package app.functional;

public interface Cancellable {
    void cancel();
}
