/*
 * Static entry point that asks the module for the fragment's view model through the given factory
 * and throws NullPointerException if it returns null. The class is abstract and has no instance
 * members.
 */
package app.types;

import com.rensabex.talsania.ui.deviceadd.switches.selection.SwitchSelectionFragment;
import com.rensabex.talsania.ui.deviceadd.switches.selection.SwitchSelectionViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class SwitchSelectionModuleViewModelProvider implements Factory<SwitchSelectionViewModel> {

    public static SwitchSelectionViewModel provideViewModel(SwitchSelectionModule instance, SwitchSelectionFragment input, InjectedViewModelFactory provider) {
        return Preconditions.checkNotNullFromProvides(instance.provideViewModel(input, provider));
    }

}
