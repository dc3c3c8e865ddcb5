/*
 * Gets LoginViewModel from a ViewModelProvider tied to the fragment, using the injected factory.
 */
package login;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.login.LoginFragment;
import com.rensabex.talsania.ui.login.LoginViewModel;

public final class LoginViewModelProvider {

    public final LoginViewModel createLoginViewModel(LoginFragment fragment, InjectedViewModelFactory provider) {
        // Because the provider is scoped to the fragment, repeated calls return the instance
        // already stored there, and the factory runs only when none exists.
        ViewModelProvider viewModelProvider = new ViewModelProvider(fragment, provider.getViewModelFactory());
        return viewModelProvider.get(LoginViewModel.class);
    }

}
