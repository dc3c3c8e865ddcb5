/*
 * Static Dagger provision for the email registration view model that leaves construction to
 * InputEmailViewModelCreator.
 */
package app.registration2;

import com.rensabex.talsania.ui.registration.email.input.InputEmailRegistrationFragment;
import com.rensabex.talsania.ui.registration.email.input.InputEmailRegistrationViewModel;

import app.di.InjectedViewModelFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Static entry point that builds the view model through the creator, then passes the result to
 * Preconditions.checkNotNullFromProvides.
 */
public abstract class InputEmailViewModelProvider implements Factory<InputEmailRegistrationViewModel> {
    public static InputEmailRegistrationViewModel provideViewModel(InputEmailViewModelCreator inputEmailViewModelCreator, InputEmailRegistrationFragment inputEmailRegistrationFragment, InjectedViewModelFactory injectedViewModelFactory) {
        // The check throws when the creator returns null, so callers of provideViewModel never
        // receive a null view model.
        return (InputEmailRegistrationViewModel) Preconditions.checkNotNullFromProvides(inputEmailViewModelCreator.createViewModel(inputEmailRegistrationFragment, injectedViewModelFactory));
    }
}
