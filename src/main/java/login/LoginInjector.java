/*
 * Member-injection helper that writes the given LoginViewModel straight into the fragment's
 * viewModel field.
 */
package login;

import com.rensabex.talsania.ui.login.LoginFragment;
import com.rensabex.talsania.ui.login.LoginViewModel;

public abstract class LoginInjector {

    public static void injectViewModel(LoginFragment fragment, LoginViewModel viewModel) {
        fragment.viewModel = viewModel;
    }
}
