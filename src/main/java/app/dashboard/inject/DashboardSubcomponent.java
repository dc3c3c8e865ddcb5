/*
 * Dagger AndroidInjector type whose nested Builder extends AndroidInjector.Factory; it adds no
 * members.
 */
package app.dashboard.inject;

import dagger.android.AndroidInjector;

public interface DashboardSubcomponent extends AndroidInjector {
    interface Builder extends AndroidInjector.Factory {
    }
}
