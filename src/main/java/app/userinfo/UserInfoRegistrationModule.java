/*
 * Supplies the registration screen's dependencies from its fragment. The args object wraps the
 * value read from the fragment's argument bundle. The view model comes from a ViewModelProvider
 * scoped to that fragment and uses the injected factory.
 */
package app.userinfo;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.ui.registration.userinfo.UserInfoRegistrationFragment;
import com.rensabex.talsania.ui.registration.userinfo.UserInfoRegistrationViewModel;

import app.di.InjectedViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoRegistrationModule {
    public final UserInfoRegistrationArgs provideArgs(UserInfoRegistrationFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // requireArguments throws IllegalStateException when the fragment has no arguments, so
        // this must run after they are set.
        Bundle bundle = fragment.requireArguments();
        Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
        String value = UserInfoRegistrationFragmentArgs.Companion
                .fromBundle(bundle)
                .getValue();

        return new UserInfoRegistrationArgs(value);
    }

    public final UserInfoRegistrationViewModel provideViewModel(UserInfoRegistrationFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");

        // ViewModelProvider returns the instance already stored for this fragment when one exists,
        // so the factory only runs on first creation.
        return (UserInfoRegistrationViewModel) new ViewModelProvider(fragment, provider.getViewModelFactory())
                .get(UserInfoRegistrationViewModel.class);
    }
}
