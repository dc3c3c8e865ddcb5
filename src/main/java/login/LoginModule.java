/*
 * Static provision point for LoginViewModel: it passes the fragment and injected factory to
 * LoginViewModelProvider.createLoginViewModel and fails instead of returning null.
 */
package login;

import com.rensabex.talsania.ui.login.LoginFragment;
import com.rensabex.talsania.ui.login.LoginViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class LoginModule implements Factory<LoginViewModel> {

    /**
     * The created view model passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static LoginViewModel provideViewModel(LoginViewModelProvider instance, LoginFragment fragment, InjectedViewModelFactory injectionViewModelProvider) {
        return Preconditions.checkNotNullFromProvides(instance.createLoginViewModel(fragment, injectionViewModelProvider));
    }
}
