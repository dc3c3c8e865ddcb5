/*
 * Single shared instance; the private constructor prevents any other.
 */
package app.util4;

public final class Marker {
    public static final Marker INSTANCE = new Marker();

    private Marker(){}
}
