/*
 * Declares a Dagger-Android injector and its nested injector factory, adding no members.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface AndroidSubcomponentY extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
