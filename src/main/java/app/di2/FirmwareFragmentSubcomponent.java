/*
 * Declares an AndroidInjector subcomponent with an AndroidInjector.Factory Builder nested inside.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface FirmwareFragmentSubcomponent extends AndroidInjector {


    public interface Builder extends AndroidInjector.Factory {
    }
}
