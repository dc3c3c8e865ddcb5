/*
 * Builds account-details dependencies from the fragment: a string resolver bound to the fragment,
 * and the screen's view model. Both methods reject null arguments first.
 */
package accountdetails;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;
import app.i18n.ResourceStringsKt;
import app.i18n.StringResourceProvider;

import com.rensabex.talsania.ui.accountdetails.AccountDetailsFragment;
import com.rensabex.talsania.ui.accountdetails.AccountDetailsViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AccountDetailsModule {
  public final StringResourceProvider provideComposition(AccountDetailsFragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    return ResourceStringsKt.getFragmentStringResolver(fragment);
  }

  public final AccountDetailsViewModel provideViewModel(AccountDetailsFragment fragment,
      InjectedViewModelFactory provider) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    Intrinsics.checkNotNullParameter(provider, "provider");
    // ViewModelProvider returns the view model already stored for this fragment if one exists, so
    // the injected factory is used only to create the first instance.
    return new ViewModelProvider(
        fragment, provider.getViewModelFactory()
    ).get(AccountDetailsViewModel.class);
  }
}
