/*
 * Provides the zone-info view model by delegating to the creator. checkNotNullFromProvides throws
 * NullPointerException if the creator returns null, so the binding never yields null.
 */
package app.zone.inject;

import com.rensabex.talsania.ui.zone.create.info.AddZoneInfoViewModel;
import com.rensabex.talsania.ui.zone.create.info.CreateZoneInfoFragment;

import app.di.InjectedViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ZoneInfoViewModelModule implements Factory {
    public static AddZoneInfoViewModel provideZoneInfoViewModel(ZoneInfoViewModelCreator creator, CreateZoneInfoFragment fragment, InjectedViewModelFactory provider) {
        return (AddZoneInfoViewModel) Preconditions.checkNotNullFromProvides(creator.create(fragment, provider));
    }
}
