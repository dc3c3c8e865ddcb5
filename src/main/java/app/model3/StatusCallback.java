/*
 * Takes a report made of two strings and returns nothing.
 */
package app.model3;

public interface StatusCallback {
    void report(String first, String second);
}
