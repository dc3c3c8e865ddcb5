/*
 * Declares an AndroidInjector subcomponent with a nested Builder extending
 * AndroidInjector.Factory.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface ParameterSixFragmentSubcomponent extends AndroidInjector {
    interface Builder extends AndroidInjector.Factory {
    }
}
