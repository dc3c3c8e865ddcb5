/*
 * Member-injection helper that assigns the given SceneConfigurationViewModel to the fragment's
 * viewModel field, replacing whatever it held before.
 */
package sceneconfig;

import com.rensabex.talsania.ui.deviceadd.switches.scene.configuration.SceneConfigurationFragment;
import com.rensabex.talsania.ui.deviceadd.switches.scene.configuration.SceneConfigurationViewModel;

public abstract class SceneConfigurationInjector {
    /**
     * Inject dependency [viewModel] into [fragment].
     */
    public static void injectViewModel(SceneConfigurationFragment fragment, SceneConfigurationViewModel viewModel) {
        fragment.viewModel = viewModel;
    }
}
