/*
 * Declares an AndroidInjector subcomponent, with its Builder an AndroidInjector.Factory.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface ParameterIpFragmentSubcomponent extends AndroidInjector {
    interface Builder extends AndroidInjector.Factory {
    }
}
