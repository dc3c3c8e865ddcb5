/*
 * Wraps GroupDetailsModule.provideGroupDetailsArgs as a Dagger Factory. It pulls the fragment from
 * its provider on each get() and enforces a non-null result.
 */
package com.rensabex.talsania.ui.group.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupDetailsModuleArgsFactory implements Factory {
    private final Provider fragmentProvider;
    private final GroupDetailsModule moduleProvider;

    public GroupDetailsModuleArgsFactory(GroupDetailsModule moduleProvider, Provider fragmentProvider) {
        this.moduleProvider = moduleProvider;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public GroupDetailsViewModel.Args get() {
        // A new Args is built on every call from the fragment's current arguments.
        return provideGroupDetailsArgs(this.moduleProvider, (GroupDetailsFragment) this.fragmentProvider.get());
    }

    public static GroupDetailsViewModel.Args provideGroupDetailsArgs(GroupDetailsModule instance, GroupDetailsFragment fragment) {
        // Throws NullPointerException if the module returns null; the shown module method either
        // constructs an Args or throws, so it never returns null.
        return (GroupDetailsViewModel.Args) Preconditions.checkNotNullFromProvides(instance.provideGroupDetailsArgs(fragment));
    }

    public static GroupDetailsModuleArgsFactory create(GroupDetailsModule moduleProvider, Provider fragmentProvider) {
        return new GroupDetailsModuleArgsFactory(moduleProvider, fragmentProvider);
    }
}
