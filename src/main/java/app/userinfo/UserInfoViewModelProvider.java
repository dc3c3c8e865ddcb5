package app.userinfo;

import com.rensabex.talsania.ui.registration.userinfo.UserInfoRegistrationFragment;
import com.rensabex.talsania.ui.registration.userinfo.UserInfoRegistrationViewModel;

import dagger.internal.d_2;
import dagger.internal.g_2;

import app.di.InjectedViewModelFactory;

/**
 * The module's result passes through g_2.e and is cast. Any other type throws ClassCastException.
 */
public abstract class UserInfoViewModelProvider implements d_2 {
    public static UserInfoRegistrationViewModel provideViewModel(UserInfoRegistrationModule module, UserInfoRegistrationFragment fragment, InjectedViewModelFactory factory) {
        return (UserInfoRegistrationViewModel) g_2.e(module.provideViewModel(fragment, factory));
    }
}
