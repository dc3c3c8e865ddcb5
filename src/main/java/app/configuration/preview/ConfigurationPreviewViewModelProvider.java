/*
 * Gets the ConfigurationPreviewViewModel through an androidx ViewModelProvider scoped to the
 * fragment, using the factory from InjectedViewModelFactory. The instance is therefore kept in
 * that fragment's ViewModelStore, and repeated calls for the same fragment return the stored one.
 */
package app.configuration.preview;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.configuration.preview.ConfigurationPreviewFragment;
import com.rensabex.talsania.ui.configuration.preview.ConfigurationPreviewViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationPreviewViewModelProvider {
  public ConfigurationPreviewViewModelProvider() {
    super();
  }

  public final ConfigurationPreviewViewModel createViewModel(ConfigurationPreviewFragment
                                                                     fragment,
                                                             InjectedViewModelFactory provider) {
    // A null fragment or provider throws here, before any view model lookup.
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    Intrinsics.checkNotNullParameter(provider, "provider");
    return (ConfigurationPreviewViewModel)(new ViewModelProvider(fragment,
            provider.getViewModelFactory()))
            .get(ConfigurationPreviewViewModel.class);
  }
}
