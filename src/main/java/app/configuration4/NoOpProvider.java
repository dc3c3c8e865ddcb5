/*
 * Holds one shared ClampInterpolator for callers such as ColorTemperatureClamp.
 */
package app.configuration4;

import app.configuration2.ClampInterpolator;

// Provides a default clamp interpolator instance.
public abstract class NoOpProvider {

    /**
     * Created when the class loads and reused by every caller.
     */
    private static final ClampInterpolator instance = new ClampInterpolator();

    public static final ClampInterpolator getInstance() {
        return instance;
    }
}
