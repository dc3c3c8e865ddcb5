/*
 * Builds the add-sensor screen's view model, data source and Args from an AddSensorFragment, and
 * each method reads the navigation arguments afresh. The data source depends on whether a group id
 * or a zone id is present. Args keeps only the type id.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.add;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.devices.sensors.SensorDataSource;
import app.di.InjectedViewModelFactory;
import app.model3.ConversionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.repository2.TalsaNiaRepository;

public final class AddSensorModule {
   public final AddSensorViewModel provideViewModel(AddSensorFragment fragment, InjectedViewModelFactory provider) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      Intrinsics.checkNotNullParameter(provider, "provider");
      // ViewModelProvider keys the instance to the fragment, so repeated calls for one fragment
      // return the same view model while its store lives.
      return (AddSensorViewModel)(new ViewModelProvider(fragment, provider.getViewModelFactory())).get(AddSensorViewModel.class);
   }

   public final SensorDataSource provideComposition(AddSensorFragment fragment, TalsaNiaRepository sdk) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      Intrinsics.checkNotNullParameter(sdk, "sdk");
      AddSensorFragmentArgs.Companion companion = AddSensorFragmentArgs.Companion;
      // requireArguments throws IllegalStateException when the fragment was given no arguments.
      Bundle bundle = fragment.requireArguments();
      Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
      AddSensorFragmentArgs args = companion.fromBundle(bundle);
      SensorDataSource composition;
      // A group id with no zone id selects the group source. For example, group "12" becomes 12
      // through Long.parseLong, and a non-numeric string throws NumberFormatException.
      if (args.getGroupId() != null && args.getZoneId() == null) {
         composition = new GroupAddSensorComposition(sdk, ConversionsKt.longToLocalId(Long.parseLong(args.getGroupId())));
      } else {
         // Both ids set, or both null, ends here in an exception.
         if (args.getGroupId() != null || args.getZoneId() == null) {
            throw new IllegalStateException("Either group id or zone id should be provided.");
         }

         composition = new ZoneAddSensorComposition(sdk, ConversionsKt.longToSlaveId(Long.parseLong(args.getZoneId())));
      }

      return composition;
   }

   public final AddSensorViewModel.Args provideArgs(AddSensorFragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      AddSensorFragmentArgs.Companion companion = AddSensorFragmentArgs.Companion;
      Bundle bundle = fragment.requireArguments();
      Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
      AddSensorFragmentArgs args = companion.fromBundle(bundle);
      return new AddSensorViewModel.Args(args.getTypeId());
   }
}
