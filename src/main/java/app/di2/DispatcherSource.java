/*
 * Declares an AndroidInjector subcomponent whose nested Builder extends AndroidInjector.Factory.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface DispatcherSource extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }
}
