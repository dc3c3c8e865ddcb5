/*
 * Dagger AndroidInjector type, with a nested factory interface for creating it.
 */
package app.di.injectors;

import dagger.android.AndroidInjector;

public interface SafetyActivityInjector extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
