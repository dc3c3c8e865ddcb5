/*
 * Declares an AndroidInjector subcomponent with a nested Builder extending
 * AndroidInjector.Factory.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface WhitelistCameraFragmentSubcomponent extends AndroidInjector {

    public interface Builder extends AndroidInjector.Factory {
    }
}
