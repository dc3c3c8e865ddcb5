package app.init;

import android.app.Application;

/**
 * Initializes a part of the application.
 */
public interface AppInitializer {

    /**
     * Implementors should call initialization of the component from here.
     */
    void initialize(Application application);

}
