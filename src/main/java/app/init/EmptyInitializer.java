/*
 * Can fill a slot in the initializer set and leaves the application untouched when it runs.
 */
package app.init;

import android.app.Application;

// No-op initializer.
public final class EmptyInitializer implements AppInitializer {
    public EmptyInitializer() {
        super();
    }

    @Override
    public void initialize(Application application) {
    }
}
