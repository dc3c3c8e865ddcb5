/*
 * Declares an AndroidInjector subtype carrying a nested AndroidInjector.Factory subinterface.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface ProfileSubcomponentModule extends AndroidInjector {
    public interface Factory extends AndroidInjector.Factory {}
}
