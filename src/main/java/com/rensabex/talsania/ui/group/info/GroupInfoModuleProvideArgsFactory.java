/*
 * Dagger factory that yields GroupInfoViewModel.Args by calling GroupInfoModule.provideArgs with
 * the fragment from fragmentProvider; get asks the provider again on each call.
 */
package com.rensabex.talsania.ui.group.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupInfoModuleProvideArgsFactory implements Factory<GroupInfoViewModel.Args> {
  public GroupInfoModuleProvideArgsFactory(GroupInfoModule module,
      Provider<GroupInfoFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public GroupInfoViewModel.Args get() {
    return provideArgs(module, fragmentProvider.get());
  }

  public static GroupInfoViewModel.Args provideArgs(GroupInfoModule module,
      GroupInfoFragment fragment) {
    // A null result from the module becomes a NullPointerException here, since the provides method
    // is not marked nullable.
    return Preconditions.checkNotNullFromProvides(module.provideArgs(fragment));
  }

  public static GroupInfoModuleProvideArgsFactory create(GroupInfoModule module,
      Provider<GroupInfoFragment> fragmentProvider) {
    return new GroupInfoModuleProvideArgsFactory(module, fragmentProvider);
  }

  private final GroupInfoModule module;

  private final Provider<GroupInfoFragment> fragmentProvider;
}
