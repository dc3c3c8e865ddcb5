/*
 * Obtains the cloud sync info view model from the module, for a given fragment and view model
 * factory.
 */
package app.cloudsync;

import com.rensabex.talsania.ui.cloudsync.syncinfo.CloudSyncInfoFragment;
import com.rensabex.talsania.ui.cloudsync.syncinfo.CloudSyncInfoViewModel;
import com.rensabex.talsania.ui.cloudsync.syncinfo.CloudSyncInfoModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class CloudSyncInfoViewModelFactory implements Factory {
    public static CloudSyncInfoViewModel provideViewModel(CloudSyncInfoModule module, CloudSyncInfoFragment fragment, InjectedViewModelFactory injectionViewModelProvider) {
        // checkNotNullFromProvides throws on a null result from the module, so callers either
        // receive a non-null view model or the call fails.
        return (CloudSyncInfoViewModel) Preconditions.checkNotNullFromProvides(module.provideViewModel(fragment, injectionViewModelProvider));
    }
}
