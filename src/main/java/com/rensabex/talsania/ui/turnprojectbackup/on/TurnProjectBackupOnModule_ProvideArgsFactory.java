/*
 * Wraps the module's provideArgs in a Dagger factory. Each get call takes the current fragment
 * from its provider and builds new arguments through the module. A null result is rejected by
 * checkNotNullFromProvides instead of being handed on.
 */
package com.rensabex.talsania.ui.turnprojectbackup.on;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TurnProjectBackupOnModule_ProvideArgsFactory implements Factory<TurnProjectBackupOnViewModel.Args> {
    /**
     * This is a raw Provider, so the fragment is cast in get, and a provider of another type fails
     * there with ClassCastException.
     */
    private final Provider fragmentProvider;
    private final TurnProjectBackupOnModule module;

    public TurnProjectBackupOnModule_ProvideArgsFactory(TurnProjectBackupOnModule module, Provider fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    /**
     * The static create takes the same module and provider as the constructor and only builds a
     * factory around them.
     */
    public static TurnProjectBackupOnModule_ProvideArgsFactory create(TurnProjectBackupOnModule module, Provider fragmentProvider) {
        return new TurnProjectBackupOnModule_ProvideArgsFactory(module, fragmentProvider);
    }

    /**
     * This is the static form used by get(); the result passes through Preconditions.checkNotNullFromProvides before it
     * is returned.
     */
    public static TurnProjectBackupOnViewModel.Args provideArgs(TurnProjectBackupOnModule module, TurnProjectBackupOnFragment fragment) {
        return (TurnProjectBackupOnViewModel.Args) Preconditions.checkNotNullFromProvides(module.provideArgs(fragment));
    }

    @Override
    public TurnProjectBackupOnViewModel.Args get() {
        return provideArgs(module, (TurnProjectBackupOnFragment) fragmentProvider.get());
    }
}
