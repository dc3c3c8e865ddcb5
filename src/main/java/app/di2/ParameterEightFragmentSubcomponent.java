/*
 * Declares an AndroidInjector subcomponent; its nested Builder is an AndroidInjector.Factory.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface ParameterEightFragmentSubcomponent extends AndroidInjector {
    interface Builder extends AndroidInjector.Factory {
    }
}
