package scene.selection;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.deviceadd.switches.scene.selection.SceneSelectionFragment;
import com.rensabex.talsania.ui.deviceadd.switches.scene.selection.SceneSelectionViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Provider for scene selection view model instances.
 * Obtains the view model for a fragment through a {@link ViewModelProvider}.
 */


public final class SceneSelectionViewModelProvider {
    public final SceneSelectionViewModel createSceneSelectionViewModel(SceneSelectionFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        // A ViewModelProvider scoped to the fragment returns the same instance while the
        // fragment's store lives. The injected factory is used only when none exists yet.
        ViewModelProvider viewModelProvider = new ViewModelProvider(fragment, provider.getViewModelFactory());
        return viewModelProvider.get(SceneSelectionViewModel.class);
    }
}
