/*
 * Contract for an object that hands out the injector used to inject Android components.
 */
package app.injection2;

import dagger.android.AndroidInjector;

public interface HasAndroidInjector {
    AndroidInjector androidInjector();
}
