package scene.selection;

import com.rensabex.talsania.ui.deviceadd.switches.scene.selection.SceneSelectionFragment;
import com.rensabex.talsania.ui.deviceadd.switches.scene.selection.SceneSelectionViewModel;

/**
 * Field injector for the scene selection step.
 * Assigns the {@link SceneSelectionViewModel} to the {@link SceneSelectionFragment}'s `viewModel` field.
 */


public abstract class SceneSelectionFragmentInjector {
    /**
     * This is a plain field write with no null check. It replaces whatever view model the fragment
     * held.
     */
    public static void injectSceneSelectionViewModel(SceneSelectionFragment fragment, SceneSelectionViewModel viewModel) {
        fragment.viewModel = viewModel;
    }
}
