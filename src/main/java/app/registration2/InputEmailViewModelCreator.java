/*
 * Gets the email registration view model from a ViewModelProvider scoped to the fragment, using
 * the factory held by the injected wrapper, so repeated calls for the same fragment return the
 * instance the provider already keeps.
 */
package app.registration2;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.ui.registration.email.input.InputEmailRegistrationFragment;
import com.rensabex.talsania.ui.registration.email.input.InputEmailRegistrationViewModel;

import app.di.InjectedViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

public final class InputEmailViewModelCreator {
    public final InputEmailRegistrationViewModel createViewModel(InputEmailRegistrationFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        return new ViewModelProvider(fragment, provider.getViewModelFactory()).get(InputEmailRegistrationViewModel.class);
    }
}
