/*
 * Dagger factory for the add-devices composition. get reads the args and the repository from their
 * providers and passes them to the module's provideComposition, which builds the composition from
 * the args' sensor id. A null result from the module is rejected by checkNotNullFromProvides.
 */
package app.daylight2;

import app.repository2.TalsaNiaRepository;

import solnotix.AddSolnoTixArgs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompositionFactory implements Factory {
    private final Provider argsProvider;
    private final Provider talsaNiaProvider;
    /**
     * Holds the module whose provideComposition builds each value.
     */
    private final AddSolnoTixDevicesModule sdk;

    public CompositionFactory(AddSolnoTixDevicesModule sdk, Provider argsProvider, Provider talsaNiaProvider) {
        this.sdk=sdk;
        this.argsProvider=argsProvider;
        this.talsaNiaProvider=talsaNiaProvider;
    }

    public static AddSolnoTixDevicesComposition provideComposition(AddSolnoTixDevicesModule module, AddSolnoTixArgs args, TalsaNiaRepository talsaNiaRepository) {
        return (AddSolnoTixDevicesComposition) Preconditions.checkNotNullFromProvides(module.provideComposition(args, talsaNiaRepository));
    }

    public static CompositionFactory create(AddSolnoTixDevicesModule module, Provider argsProvider, Provider talsaNiaProvider) {
        return new CompositionFactory(module, argsProvider, talsaNiaProvider);
    }

    @Override
    public AddSolnoTixDevicesComposition get() {
        // Both providers are read on every call, and the module creates a new composition each
        // time, so this factory returns a fresh object per get.
        return provideComposition(this.sdk, (AddSolnoTixArgs)this.argsProvider.get(), (TalsaNiaRepository)this.talsaNiaProvider.get());
    }
}
