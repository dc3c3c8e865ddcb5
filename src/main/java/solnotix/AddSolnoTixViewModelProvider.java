/*
 * Adapts AddSolnoTixModule.provideSharedViewModel into a Factory. Each get fetches the activity
 * and the injected view model factory, then has the module look up the activity-scoped view model.
 */
package solnotix;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.daylight.AddSolnoTixActivity;
import com.rensabex.talsania.ui.daylight.AddSolnoTixSharedViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddSolnoTixViewModelProvider implements Factory<AddSolnoTixSharedViewModel> {
    /**
     * Module that performs the ViewModelProvider lookup.
     */
    private final AddSolnoTixModule module;

    /**
     * The activity that scopes the view model; the same activity yields the same stored instance.
     */
    private final Provider<AddSolnoTixActivity> activityProvider;

    /**
     * Gives the ViewModelProvider.Factory used only when the activity has no stored instance yet.
     */
    private final Provider<InjectedViewModelFactory> injectionProvider;

    /**
     * Constructs a new {@code AddSolnoTixViewModelProvider} instance.
     */
    public AddSolnoTixViewModelProvider(AddSolnoTixModule module, Provider<AddSolnoTixActivity> activityProvider, Provider<InjectedViewModelFactory> injectionProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.injectionProvider = injectionProvider;
    }

    @Override
    public AddSolnoTixSharedViewModel get() {
        // Unlike AddSolnoTixSharedViewModel_Factory.get, this does not build a new view model each
        // time; repeated calls on the same activity return the stored one.
        return provideSharedViewModel(module, activityProvider.get(), injectionProvider.get());
    }

    /**
     * Only stores its arguments; no lookup happens until get.
     */
    public static AddSolnoTixViewModelProvider create(AddSolnoTixModule module, Provider<AddSolnoTixActivity> activityProvider, Provider<InjectedViewModelFactory> injectionProvider) {
        return new AddSolnoTixViewModelProvider(module, activityProvider, injectionProvider);
    }

    /**
     * Static form takes the module, activity and factory directly; the module's result passes
     * through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static AddSolnoTixSharedViewModel provideSharedViewModel(AddSolnoTixModule instance, AddSolnoTixActivity activity, InjectedViewModelFactory injectionViewModelProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideSharedViewModel(activity, injectionViewModelProvider));
    }

}
