/*
 * Static entry point that asks a CloudSyncAllModule for the fragment's view model through the
 * injected factory. Preconditions throws NullPointerException if the module returns null, so
 * callers never receive a null view model.
 */
package cloudsync.state;

import com.rensabex.talsania.ui.cloudsync.syncall.CloudSyncAllFragment;
import com.rensabex.talsania.ui.cloudsync.syncall.CloudSyncAllModule;
import com.rensabex.talsania.ui.cloudsync.syncall.CloudSyncAllViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class CloudSyncAllViewModelProvider implements Factory<CloudSyncAllViewModel> {

    public static CloudSyncAllViewModel provideViewModel(CloudSyncAllModule instance, CloudSyncAllFragment input,
                                                         InjectedViewModelFactory provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewModel(input, provider));
  }

}
