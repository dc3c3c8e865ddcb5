/*
 * Declares an AndroidInjector subcomponent with a nested AndroidInjector.Factory as Builder.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface CategoriesFragmentSubcomponent extends AndroidInjector {

    public interface Builder extends AndroidInjector.Factory {
    }
}
