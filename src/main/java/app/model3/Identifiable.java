/*
 * Anything that exposes a string id and a name.
 */
package app.model3;

public interface Identifiable {

    String getId();

    String getName();
}
