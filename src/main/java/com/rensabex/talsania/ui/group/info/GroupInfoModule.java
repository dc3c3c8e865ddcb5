/*
 * Dagger module for the group info screen. It builds GroupInfoViewModel.Args from the fragment's
 * argument bundle and obtains GroupInfoViewModel through a fragment-scoped ViewModelProvider.
 */
package com.rensabex.talsania.ui.group.info;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;
import app.model3.ConversionsKt;

import dagger.Provides;

import kotlin.jvm.internal.Intrinsics;

@dagger.Module
public final class GroupInfoModule {

  @NonNull
  @Provides
  public final GroupInfoViewModel.Args provideArgs(@NonNull GroupInfoFragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    GroupInfoFragmentArgs.Companion argsFactory = GroupInfoFragmentArgs.Companion;
    // requireArguments throws IllegalStateException when the fragment has no arguments bundle.
    Bundle bundle = fragment.requireArguments();
    Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
    GroupInfoFragmentArgs args = argsFactory.fromBundle(bundle);
    return new GroupInfoViewModel.Args(new app.model3.LocalIdValue(ConversionsKt.longToLocalId(args.getGroupId())));
  }

  @NonNull
  @Provides
  public final GroupInfoViewModel provideViewModel(@NonNull final GroupInfoFragment fragment,
      @NonNull InjectedViewModelFactory provider) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    Intrinsics.checkNotNullParameter(provider, "provider");
    // ViewModelProvider returns the instance already stored for this fragment if there is one, so
    // the injected factory is used only on the first request.
    GroupInfoViewModel viewModel = (new ViewModelProvider(fragment,
        provider.getViewModelFactory())).get(GroupInfoViewModel.class);
    return viewModel;
  }
}
