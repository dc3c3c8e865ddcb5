/*
 * Declares an AndroidInjector subcomponent whose Builder extends AndroidInjector.Factory.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface GroupsFragmentSubcomponent extends AndroidInjector {
    interface Builder extends AndroidInjector.Factory {
    }

}
