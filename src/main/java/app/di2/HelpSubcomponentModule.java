/*
 * Declares an AndroidInjector subtype whose nested Factory extends AndroidInjector.Factory.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface HelpSubcomponentModule extends AndroidInjector {
    public interface Factory extends AndroidInjector.Factory {}
}
