/*
 * Fetches the zone-info view model from the fragment's ViewModelProvider using the injected
 * factory. The factory builds one only when the fragment's store holds none, so later calls return
 * the same instance.
 */
package app.zone.inject;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.zone.create.info.AddZoneInfoViewModel;
import com.rensabex.talsania.ui.zone.create.info.CreateZoneInfoFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ZoneInfoViewModelCreator {
    public final AddZoneInfoViewModel create(CreateZoneInfoFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        return (AddZoneInfoViewModel) new ViewModelProvider(fragment, provider.getViewModelFactory()).get(AddZoneInfoViewModel.class);
    }
}
