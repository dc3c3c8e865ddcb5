/*
 * Dagger factory that builds the group refresh arguments by passing the fragment from its provider
 * to GroupRefreshModule.provideArgs on each get() call.
 */
package com.rensabex.talsania.ui.maintenance.refresh;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupRefreshArgsFactory implements Factory<GroupRefreshViewModel.GroupRefreshArgs> {
    private final Provider<GroupRefreshFragment> fragmentProvider;
    private final GroupRefreshModule module;

    public GroupRefreshArgsFactory(GroupRefreshModule module2, Provider<GroupRefreshFragment> fragmentProvider2) {
        this.module = module2;
        this.fragmentProvider = fragmentProvider2;
    }

    @Override
    public GroupRefreshViewModel.GroupRefreshArgs get() {
        // The fragment is fetched on every call and provideArgs builds a new object each time, so
        // nothing is cached here.
        return proxyProvideArgs(this.module, this.fragmentProvider.get());
    }

    public static GroupRefreshArgsFactory create(GroupRefreshModule module2, Provider<GroupRefreshFragment> fragmentProvider2) {
        return new GroupRefreshArgsFactory(module2, fragmentProvider2);
    }

    public static GroupRefreshViewModel.GroupRefreshArgs proxyProvideArgs(GroupRefreshModule instance, GroupRefreshFragment fragment) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // consumers never receive null args.
        return (GroupRefreshViewModel.GroupRefreshArgs) Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
    }
}
