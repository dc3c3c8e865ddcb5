/*
 * Declares an AndroidInjector subcomponent, its Builder being an AndroidInjector.Factory.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface ExportFragmentSubcomponent extends AndroidInjector {
    interface Builder extends AndroidInjector.Factory {
    }
}
