/*
 * Static Dagger helper that obtains the GroupDetailsViewModel for a fragment from
 * GroupDetailsModule, using the injected view-model factory.
 */
package app.groupdetails;

import com.rensabex.talsania.ui.group.details.GroupDetailsFragment;
import com.rensabex.talsania.ui.group.details.GroupDetailsModule;
import com.rensabex.talsania.ui.group.details.GroupDetailsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class DetailsViewModelFactory implements Factory {
    public static GroupDetailsViewModel provideViewModel(GroupDetailsModule groupDetailsModule, GroupDetailsFragment groupDetailsFragment, InjectedViewModelFactory injectedViewModelFactory) {
        // checkNotNullFromProvides turns a null result from the module method into an exception
        // instead of returning it.
        return (GroupDetailsViewModel) Preconditions.checkNotNullFromProvides(groupDetailsModule.provideGroupDetailsViewModel(groupDetailsFragment, injectedViewModelFactory));
    }
}
