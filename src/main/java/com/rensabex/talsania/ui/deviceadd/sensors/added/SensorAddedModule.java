/*
 * Provides three things for the sensor-added screen: its view model, Args that hold the sensor id
 * from the fragment's navigation arguments, and a composition built from those Args and the
 * repository. Only provideArgs reads the fragment's arguments, and provideComposition relies on
 * the Args it is handed.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.added;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.ui.daylight.setup.SensorAddSolnoTixDevicesComposition;
import app.daylight2.AddSolnoTixDevicesComposition;
import app.di.InjectedViewModelFactory;
import kotlin.jvm.internal.Intrinsics;
import app.repository2.TalsaNiaRepository;

public final class SensorAddedModule {
   public final SensorAddedViewModel provideViewModel(SensorAddedFragment fragment, InjectedViewModelFactory injectionViewModelProvider) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      Intrinsics.checkNotNullParameter(injectionViewModelProvider, "injectionViewModelProvider");
      // ViewModelProvider scopes this to the fragment, so calls for one fragment share one view
      // model while its store lives.
      return (SensorAddedViewModel)(new ViewModelProvider(fragment, injectionViewModelProvider.getViewModelFactory())).get(SensorAddedViewModel.class);
   }

   public final AddSolnoTixDevicesComposition provideComposition(SensorAddedViewModel.Args args, TalsaNiaRepository talsaNia) {
      Intrinsics.checkNotNullParameter(args, "args");
      Intrinsics.checkNotNullParameter(talsaNia, "talsaNia");
      // The concrete SensorAddSolnoTixDevicesComposition is returned as the
      // AddSolnoTixDevicesComposition type.
      return new SensorAddSolnoTixDevicesComposition(talsaNia, args.getSensorId());
   }

   public final SensorAddedViewModel.Args provideArgs(SensorAddedFragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      SensorAddedFragmentArgs.Companion companion = SensorAddedFragmentArgs.Companion;
      // Throws IllegalStateException if the fragment has no arguments.
      Bundle bundle = fragment.requireArguments();
      Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
      SensorAddedFragmentArgs args = companion.fromBundle(bundle);
      return new SensorAddedViewModel.Args(args.getSensorId());
   }
}
