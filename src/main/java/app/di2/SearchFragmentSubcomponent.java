/*
 * Declares an AndroidInjector subcomponent with a Builder extending AndroidInjector.Factory.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface SearchFragmentSubcomponent extends AndroidInjector {
    interface Builder extends AndroidInjector.Factory {
    }
}
