/*
 * Declares an AndroidInjector subcomponent with an AndroidInjector.Factory as its Builder.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface ProjectsListFragmentSubcomponent extends AndroidInjector {
    public interface Builder extends AndroidInjector.Factory {};
}
