/*
 * Declares an AndroidInjector subcomponent; its Builder is an AndroidInjector.Factory.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface ParameterSevenFragmentSubcomponent extends AndroidInjector {

    public interface Builder extends AndroidInjector.Factory {
    }
}
