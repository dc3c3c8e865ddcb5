/*
 * Blocking work that NetworkCall runs; its return value becomes the call's result.
 */
package app.api;

public interface NetworkTask {
    Object execute();
}
