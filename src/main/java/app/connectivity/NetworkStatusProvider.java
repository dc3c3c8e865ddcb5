package app.connectivity;

/**
 * Tells whether the device can reach the internet now.
 */
public interface NetworkStatusProvider {
    boolean isOnline();
}
