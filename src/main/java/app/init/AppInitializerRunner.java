/*
 * Runs each AppInitializer in the set against the application, in the set's iteration order.
 */
package app.init;

import com.rensabex.talsania.app.TalsaNiaApp;

import java.util.Set;

public final class AppInitializerRunner {
    private final Set<AppInitializer> initializers;

    public AppInitializerRunner(Set<AppInitializer> initializers) {
        super();
        this.initializers = initializers;
    }

    /**
     * Loops through all initializers and calls them one by one.
     */
    public void initializeAll(TalsaNiaApp application) {
        for (AppInitializer initializer : this.initializers) {
            // An exception from one initializer stops the loop, so the ones after it don't run.
            initializer.initialize(application);
        }
    }

}
