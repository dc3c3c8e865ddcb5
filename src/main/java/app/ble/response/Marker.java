/*
 * Stateless singleton that has no members besides its shared INSTANCE.
 */
package app.ble.response;

public final class Marker {
    public static final Marker INSTANCE = new Marker();

    private Marker() {
    }
}
