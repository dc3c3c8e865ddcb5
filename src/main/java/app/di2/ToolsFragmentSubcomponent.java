/*
 * Declares an AndroidInjector subcomponent, with an AndroidInjector.Factory as Builder.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface ToolsFragmentSubcomponent extends AndroidInjector {
    interface Builder extends AndroidInjector.Factory {
    }
}
