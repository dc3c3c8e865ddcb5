package app.groupdetails;

import com.rensabex.talsania.ui.group.details.GroupDetailsFragment;
import com.rensabex.talsania.ui.group.details.GroupDetailsModule;
import com.rensabex.talsania.ui.group.details.GroupDetailsViewModel;

import dagger.internal.d_2;
import dagger.internal.g_2;

import app.di.InjectedViewModelFactory;

/**
 * Holds only a static provider; the module builds the view model from the fragment and the
 * injected factory.
 */
public abstract class DetailsViewModelFactory implements d_2 {
    public static GroupDetailsViewModel provideViewModel(GroupDetailsModule groupDetailsModule, GroupDetailsFragment groupDetailsFragment, InjectedViewModelFactory injectedViewModelFactory) {
        return (GroupDetailsViewModel) g_2.e(groupDetailsModule.provideGroupDetailsViewModel(groupDetailsFragment, injectedViewModelFactory));
    }
}
