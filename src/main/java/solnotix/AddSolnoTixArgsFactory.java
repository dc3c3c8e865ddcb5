/*
 * Adapts AddSolnoTixModule.provideArgs into a Factory. get fetches the activity and has the module
 * read the sensor id from its launch intent into AddSolnoTixArgs.
 */
package solnotix;

import com.rensabex.talsania.ui.daylight.AddSolnoTixActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddSolnoTixArgsFactory implements Factory<AddSolnoTixArgs> {
    private final AddSolnoTixModule module;

    private final Provider<AddSolnoTixActivity> activityProvider;

    /**
     * Constructs a new {@code AddSolnoTixArgsFactory} instance.
     */
    public AddSolnoTixArgsFactory(AddSolnoTixModule module, Provider<AddSolnoTixActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public AddSolnoTixArgs get() {
        // The activity is requested on each call, so the args reflect that activity's intent at
        // that time.
        return provideArgs(module, activityProvider.get());
    }

    /**
     * Static form takes the module and activity directly; the module's result passes through
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static AddSolnoTixArgs provideArgs(AddSolnoTixModule instance, AddSolnoTixActivity activity) {
        return Preconditions.checkNotNullFromProvides(instance.provideArgs(activity));
    }

    /**
     * Stores the module and provider; parsing is deferred until get.
     */
    public static AddSolnoTixArgsFactory create(AddSolnoTixModule instance, Provider<AddSolnoTixActivity> activityProvider) {
        return new AddSolnoTixArgsFactory(instance, activityProvider);
    }

}
