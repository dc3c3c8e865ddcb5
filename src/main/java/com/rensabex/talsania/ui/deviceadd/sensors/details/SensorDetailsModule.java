/*
 * Supplies the sensor details screen's pieces from its host. provideArgs reads the sensor id from
 * the hosting activity's intent extras. provideComposition builds a
 * SensorAddSolnoTixDevicesComposition from that same id and the repository. provideViewModel
 * obtains the view model through a ViewModelProvider scoped to the fragment.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.details;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.ui.daylight.setup.SensorAddSolnoTixDevicesComposition;

import app.daylight2.AddSolnoTixDevicesComposition;
import app.di.InjectedViewModelFactory;
import app.extensions2.IntentKt;
import kotlin.jvm.internal.Intrinsics;
import app.repository2.TalsaNiaRepository;

/** Module providing the sensor details view model and its injected dependencies. */
public final class SensorDetailsModule {
  public final SensorDetailsViewModel.Args provideArgs(SensorDetailsFragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    // The extras come from the activity's intent, not the fragment's own arguments, so the
    // activity must have been started with SensorDetailsActivityArgs in its extras.
    SensorDetailsActivityArgs args =
        SensorDetailsActivityArgs.Companion.fromBundle(
            IntentKt.requireExtras(fragment.requireActivity().getIntent()));
    return new SensorDetailsViewModel.Args(args.getSensorId());
  }

  public final AddSolnoTixDevicesComposition provideComposition(
      SensorDetailsViewModel.Args args, TalsaNiaRepository talsaNia) {
    Intrinsics.checkNotNullParameter(args, "args");
    Intrinsics.checkNotNullParameter(talsaNia, "talsaNia");
    return new SensorAddSolnoTixDevicesComposition(talsaNia, args.getSensorId());
  }

  public final SensorDetailsViewModel provideViewModel(
      SensorDetailsFragment fragment, InjectedViewModelFactory injectionViewModelProvider) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    Intrinsics.checkNotNullParameter(injectionViewModelProvider, "injectionViewModelProvider");
    // Because the provider is scoped to the fragment, repeated calls for the same fragment return
    // the same view model; the injected factory creates it only on the first request.
    ViewModelProvider provider =
        new ViewModelProvider(fragment, injectionViewModelProvider.getViewModelFactory());
    return provider.get(SensorDetailsViewModel.class);
  }
}
