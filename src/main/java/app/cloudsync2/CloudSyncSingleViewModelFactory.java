/*
 * Supplies the cloud sync single view model by calling the module's provideViewModel with the
 * fragment and the injected factory.
 */
package app.cloudsync2;

import com.rensabex.talsania.ui.cloudsync.syncsingle.CloudSyncSingleFragment;
import com.rensabex.talsania.ui.cloudsync.syncsingle.CloudSyncSingleViewModel;
import com.rensabex.talsania.ui.cloudsync.syncsingle.CloudSyncSingleModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class CloudSyncSingleViewModelFactory implements Factory {
    public static CloudSyncSingleViewModel provideViewModel(CloudSyncSingleModule module, CloudSyncSingleFragment fragment, InjectedViewModelFactory factory) {
        // checkNotNullFromProvides throws if the module returns null, so callers never receive a
        // null view model.
        return (CloudSyncSingleViewModel) Preconditions.checkNotNullFromProvides(module.provideViewModel(fragment, factory));
    }
}
