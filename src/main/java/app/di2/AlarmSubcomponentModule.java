/*
 * Declares an AndroidInjector subtype with a nested factory extending AndroidInjector.Factory.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface AlarmSubcomponentModule extends AndroidInjector {
    public interface Factory extends AndroidInjector.Factory {}
}
