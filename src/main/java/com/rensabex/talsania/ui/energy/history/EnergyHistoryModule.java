/*
 * Supplies the energy history screen. provideArgs turns the fragment's navigation arguments into
 * view model arguments. provideSerializer binds the Resolver type to a CSV report serializer built
 * on the repository. provideViewModel gets the view model from a ViewModelProvider scoped to the
 * fragment.
 */
package com.rensabex.talsania.ui.energy.history;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.ui.energy.export.EnergyReportCsvSerializer;

import app.di.InjectedViewModelFactory;
import app.model3.ConversionsKt;
import app.core.Resolver;
import kotlin.jvm.internal.Intrinsics;
import app.repository2.TalsaNiaRepository;

public final class EnergyHistoryModule {
   public final EnergyHistoryViewModel.Args provideArgs(EnergyHistoryFragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      EnergyHistoryFragmentArgs.Companion companion = EnergyHistoryFragmentArgs.Companion;
      // requireArguments throws IllegalStateException when the fragment has no arguments, so the
      // fragment must be created with EnergyHistoryFragmentArgs.
      Bundle bundle = fragment.requireArguments();
      Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
      EnergyHistoryFragmentArgs args = companion.fromBundle(bundle);
      // The numeric group id is converted with longToLocalId and wrapped in LocalIdValue before it
      // reaches the view model.
      return new EnergyHistoryViewModel.Args(new app.model3.LocalIdValue(ConversionsKt.longToLocalId(args.getGroupId())));
   }

   public final Resolver provideSerializer(TalsaNiaRepository talsaNia) {
      Intrinsics.checkNotNullParameter(talsaNia, "talsaNia");
      return new EnergyReportCsvSerializer(talsaNia);
   }

   public final EnergyHistoryViewModel provideViewModel(EnergyHistoryFragment fragment, InjectedViewModelFactory provider) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      Intrinsics.checkNotNullParameter(provider, "provider");
      // Scoped to the fragment, so repeated calls for the same fragment return the same view model
      // instance.
      ViewModelProvider activityProvider = new ViewModelProvider(fragment, provider.getViewModelFactory());
      return activityProvider.get(EnergyHistoryViewModel.class);
   }
}
