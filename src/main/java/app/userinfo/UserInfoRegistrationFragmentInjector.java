/*
 * Sets injected dependencies on a UserInfoRegistrationFragment. Each method writes one field
 * directly with no check, so a null argument is stored as is.
 */
package app.userinfo;

import com.rensabex.talsania.ui.registration.userinfo.UserInfoRegistrationFragment;
import com.rensabex.talsania.ui.registration.userinfo.UserInfoRegistrationViewModel;

import app.qr.FileUtils;

public abstract class UserInfoRegistrationFragmentInjector {
    public static void setFileUtils(UserInfoRegistrationFragment instance, FileUtils fileUtils) {
        instance.fileUtils = fileUtils;
    }

    public static void setViewModel(UserInfoRegistrationFragment instance, UserInfoRegistrationViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
