/*
 * Dagger factory for the scene flow view model arguments. get() fetches the activity from its
 * provider and passes it to the module's provideArgs, and the static provideArgs throws instead of
 * returning null.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SceneFlowArgsFactory implements dagger.internal.Factory<SceneFlowViewModel.Args> {
   private final SceneFlowModule module;

   private final Provider<SceneFlowActivity> activityProvider;

   public SceneFlowArgsFactory(SceneFlowModule module, Provider<SceneFlowActivity> activityProvider) {
      this.module = module;
      this.activityProvider = activityProvider;
   }

   public static SceneFlowViewModel.Args provideArgs(SceneFlowModule module, SceneFlowActivity activity) {
      return (SceneFlowViewModel.Args) Preconditions.checkNotNullFromProvides(module.provideArgs(activity));
   }

   public static SceneFlowArgsFactory create(SceneFlowModule module, Provider<SceneFlowActivity> activityProvider) {
      return new SceneFlowArgsFactory(module, activityProvider);
   }

   @Override
   public SceneFlowViewModel.Args get() {
      // The activity is resolved on every call, so the arguments are read from the intent of
      // whichever activity the provider currently returns.
      return provideArgs(this.module, (SceneFlowActivity) this.activityProvider.get());
   }
}
