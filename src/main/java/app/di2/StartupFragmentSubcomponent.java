/*
 * Declares an AndroidInjector subcomponent whose Builder extends AndroidInjector.Factory.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface StartupFragmentSubcomponent extends AndroidInjector {


    public interface Builder extends AndroidInjector.Factory {
    }
}
