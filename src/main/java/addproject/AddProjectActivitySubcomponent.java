/*
 * AndroidInjector type whose nested Builder is an AndroidInjector.Factory.
 */
package addproject;

import dagger.android.AndroidInjector;

public interface AddProjectActivitySubcomponent extends AndroidInjector {
   interface Builder extends AndroidInjector.Factory {
   }
}
