/*
 * Builds ObteRio dependencies from the fragment: its args and its view model, each after rejecting
 * null arguments.
 */
package obterio;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.dashboard.project.add.obterio.ObteRioFragment;
import com.rensabex.talsania.ui.dashboard.project.add.obterio.ObteRioViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ObteRioModule {
  public final ObteRioFragmentArgs provideArgs(ObteRioFragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    ObteRioFragmentArgs.Companion argsFactory =
        ObteRioFragmentArgs.Companion;
    Bundle bundle = fragment.requireArguments();
    Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
    // Only the project id is taken from the parsed bundle, and a fresh ObteRioFragmentArgs is
    // built around it. requireArguments throws if the fragment has no arguments.
    long projectId = argsFactory.fromBundle(bundle).getProjectId();
    return new ObteRioFragmentArgs(projectId);
  }

  public final ObteRioViewModel provideViewModel(ObteRioFragment fragment,
      InjectedViewModelFactory provider) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    Intrinsics.checkNotNullParameter(provider, "provider");
    // An existing view model in the fragment's store is reused; the factory only makes the first
    // one.
    return new ViewModelProvider(
        fragment, provider.getViewModelFactory()
    ).get(ObteRioViewModel.class);
  }
}
