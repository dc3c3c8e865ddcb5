/*
 * Provides the destination-selection screen's view model, scoped to its fragment. It also provides
 * Args, built from the type id and group id in the fragment's navigation arguments.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.destination;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;
import app.model3.ConversionsKt;
import app.model3.LocalIdValue;
import kotlin.jvm.internal.Intrinsics;

public final class SensorDestinationSelectionModule {
   public final SensorDestinationSelectionViewModel provideViewModel(SensorDestinationSelectionFragment fragment, InjectedViewModelFactory injectionViewModelProvider) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      Intrinsics.checkNotNullParameter(injectionViewModelProvider, "injectionViewModelProvider");
      // The same fragment gets the same view model while its store lives.
      return (SensorDestinationSelectionViewModel)(new ViewModelProvider(fragment, injectionViewModelProvider.getViewModelFactory())).get(SensorDestinationSelectionViewModel.class);
   }

   public final SensorDestinationSelectionViewModel.Args provideArgs(SensorDestinationSelectionFragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      SensorDestinationSelectionFragmentArgs.Companion companion = SensorDestinationSelectionFragmentArgs.Companion;
      // requireArguments throws IllegalStateException when no arguments were set.
      Bundle bundle = fragment.requireArguments();
      Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
      SensorDestinationSelectionFragmentArgs args = companion.fromBundle(bundle);
      // typeId is passed on unchanged, while groupId goes through longToLocalId and is wrapped in
      // LocalIdValue. Args takes the group first and the type second.
      long typeId = args.getTypeId();
      long groupId = ConversionsKt.longToLocalId(args.getGroupId());
      return new SensorDestinationSelectionViewModel.Args(new LocalIdValue(groupId), typeId);
   }
}
