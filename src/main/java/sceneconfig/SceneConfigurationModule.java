/*
 * Static provision point for SceneConfigurationViewModel: it asks SceneModule.provideViewModel for
 * the fragment-scoped instance and fails instead of returning null.
 */
package sceneconfig;

import com.rensabex.talsania.ui.deviceadd.switches.scene.configuration.SceneConfigurationFragment;
import com.rensabex.talsania.ui.deviceadd.switches.scene.configuration.SceneConfigurationViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class SceneConfigurationModule implements Factory<SceneConfigurationViewModel> {

    /**
     * The module's view model passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static SceneConfigurationViewModel provideViewModel(SceneModule instance, SceneConfigurationFragment fragment, InjectedViewModelFactory injectionViewModelProvider) {
        // The module must already exist, because this static form calls its instance method rather
        // than building one.
        return Preconditions.checkNotNullFromProvides(instance.provideViewModel(fragment, injectionViewModelProvider));
    }

}
