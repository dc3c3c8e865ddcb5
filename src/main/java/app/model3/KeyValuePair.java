/*
 * Exposes a string key and a string value for each type that implements it.
 */
package app.model3;

public interface KeyValuePair {
    String getKey();

    String getValue();
}
