/*
 * Declares an AndroidInjector whose nested Builder is an AndroidInjector.Factory.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface SubcomponentFive extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
    }

}
