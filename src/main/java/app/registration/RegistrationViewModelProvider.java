/*
 * Static bridge that gives injection code a RegistrationViewModel, built by a RegistrationModule
 * from the activity and an InjectedViewModelFactory. The class is abstract and holds no state, so
 * callers use the static method.
 */
package app.registration;

import com.rensabex.talsania.ui.registration.RegistrationActivity;
import com.rensabex.talsania.ui.registration.RegistrationModule;
import com.rensabex.talsania.ui.registration.RegistrationViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class RegistrationViewModelProvider implements Factory {

    /**
     * Delegates to the module; the result passes through Preconditions.checkNotNullFromProvides before the cast to
     * RegistrationViewModel.
     */
    public static RegistrationViewModel provideViewModel(RegistrationModule instance, RegistrationActivity registrationActivity, InjectedViewModelFactory injectedViewModelFactory) {
        return (RegistrationViewModel) Preconditions.checkNotNullFromProvides(instance.provideViewModel(registrationActivity, injectedViewModelFactory));
    }
}
