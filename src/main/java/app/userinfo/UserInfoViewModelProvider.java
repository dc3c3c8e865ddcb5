/*
 * Exposes the module's view model provision as a static call. The fragment and
 * InjectedViewModelFactory pass straight to UserInfoRegistrationModule.provideViewModel, so the
 * result is the ViewModelProvider-held instance for that fragment.
 */
package app.userinfo;

import com.rensabex.talsania.ui.registration.userinfo.UserInfoRegistrationFragment;
import com.rensabex.talsania.ui.registration.userinfo.UserInfoRegistrationViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

/**
 * The module's result passes through Preconditions.checkNotNullFromProvides and is cast. Any other type throws ClassCastException.
 */
public abstract class UserInfoViewModelProvider implements Factory {
    public static UserInfoRegistrationViewModel provideViewModel(UserInfoRegistrationModule module, UserInfoRegistrationFragment fragment, InjectedViewModelFactory factory) {
        return (UserInfoRegistrationViewModel) Preconditions.checkNotNullFromProvides(module.provideViewModel(fragment, factory));
    }
}
