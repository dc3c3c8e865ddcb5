/*
 * Adapts AddGroupModule.provideAddGroupArgs to Dagger's Factory interface: get() fetches the
 * fragment from its provider and rejects a null result.
 */
package com.rensabex.talsania.ui.group.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddGroupModuleArgsFactory implements Factory {
    private final Provider fragmentProvider;
    private final AddGroupModule moduleProvider;

    public AddGroupModuleArgsFactory(AddGroupModule moduleProvider, Provider fragmentProvider) {
        this.moduleProvider = moduleProvider;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public AddGroupViewModel.Args get() {
        // The fragment provider is called on every get(), so the Args are rebuilt each time rather
        // than cached.
        return provideAddGroupArgs(this.moduleProvider, (AddGroupFragment) this.fragmentProvider.get());
    }

    public static AddGroupViewModel.Args provideAddGroupArgs(AddGroupModule instance, AddGroupFragment fragment) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, but an
        // Args holding a null id still passes.
        return (AddGroupViewModel.Args) Preconditions.checkNotNullFromProvides(instance.provideAddGroupArgs(fragment));
    }

    public static AddGroupModuleArgsFactory create(AddGroupModule moduleProvider, Provider fragmentProvider) {
        return new AddGroupModuleArgsFactory(moduleProvider, fragmentProvider);
    }
}
