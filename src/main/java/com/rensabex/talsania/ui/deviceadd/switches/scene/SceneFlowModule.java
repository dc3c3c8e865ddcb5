/*
 * Provides the scene flow's arguments, configuration composition and view model, all derived from
 * the SceneFlowActivity. provideArgs and provideComposition each parse SceneFlowActivityArgs from
 * the activity's intent extras on their own. The first keeps only the switch id. The second picks
 * one of three composition types depending on which of the group and zone ids are set.
 * provideViewModel obtains the view model from a ViewModelProvider scoped to the activity.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;
import app.extensions2.RequireKt;
import app.model3.ConversionsKt;
import kotlin.jvm.internal.Intrinsics;
import sceneconfig.SceneConfigurationComposition;
import app.repository2.TalsaNiaRepository;

/** Module providing dependencies for the scene flow. */
public final class SceneFlowModule {
  public final SceneFlowViewModel.Args provideArgs(SceneFlowActivity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    SceneFlowActivityArgs.Companion companion = SceneFlowActivityArgs.Companion;
    Object val = RequireKt.requireValue(activity.getIntent().getExtras());
    // Throws if requireValue yields null, so the activity must be started with extras.
    Intrinsics.checkNotNullExpressionValue(val, "require(...)");
    SceneFlowActivityArgs args = companion.fromBundle((Bundle) val);
    return new SceneFlowViewModel.Args(args.getSwitchId());
  }

  public final SceneConfigurationComposition provideComposition(
      SceneFlowActivity activity, TalsaNiaRepository sdk) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(sdk, "sdk");
    SceneFlowActivityArgs.Companion companion = SceneFlowActivityArgs.Companion;
    Object val = RequireKt.requireValue(activity.getIntent().getExtras());
    Intrinsics.checkNotNullExpressionValue(val, "require(...)");
    // The group and zone ids arrive as strings and are parsed with Long.parseLong, so a
    // non-numeric id throws NumberFormatException in the branches below.
    SceneFlowActivityArgs args = companion.fromBundle((Bundle) val);
    // Only a group id or only a zone id selects that target; otherwise the switch itself is used
    if (args.getGroupId() != null && args.getZoneId() == null)
      return new GroupSceneConfigurationComposition(
          sdk, ConversionsKt.longToLocalId(Long.parseLong(args.getGroupId())));
    if (args.getGroupId() == null && args.getZoneId() != null) {
      return new ZoneSceneConfigurationComposition(
          sdk, ConversionsKt.longToSlaveId(Long.parseLong(args.getZoneId())));
    }
    // Reached when both ids are set or both are null; for example, group "5" with zone "7" still
    // builds the default composition from the switch id.
    return new DefaultSceneConfigurationComposition(sdk, args.getSwitchId());
  }

  public final SceneFlowViewModel provideViewModel(
      SceneFlowActivity activity, InjectedViewModelFactory provider) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(provider, "provider");
    // Scoped to the activity, so every call with the same activity returns the same
    // SceneFlowViewModel instance.
    ViewModelProvider activityProvider = new ViewModelProvider(activity, provider.getViewModelFactory());
    return activityProvider.get(SceneFlowViewModel.class);
  }
}
