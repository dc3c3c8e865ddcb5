/*
 * Module that makes the LightIdentification used by scene configuration and fetches the
 * fragment-scoped SceneConfigurationViewModel.
 */
package sceneconfig;

import androidx.lifecycle.ViewModelProvider;

import app.di2.DispatcherSourceSet;
import app.di.InjectedViewModelFactory;
import app.identification.FamilyIdentificationFactory;
import app.identification.LightIdentification;
import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.ui.deviceadd.switches.scene.configuration.SceneConfigurationFragment;
import com.rensabex.talsania.ui.deviceadd.switches.scene.configuration.SceneConfigurationViewModel;

public final class SceneModule {

    public final LightIdentification provideSceneRepository(TalsaNiaRepository sdk, DispatcherSourceSet dispatchers) {
        // The sdk and dispatchers are passed unchanged to FamilyIdentificationFactory.create
        // together with the literal true.
        return FamilyIdentificationFactory.create(sdk, dispatchers, true);
    }

    public final SceneConfigurationViewModel provideViewModel(SceneConfigurationFragment fragment, InjectedViewModelFactory provider) {
        // Goes through the fragment's ViewModelProvider, so the stored instance is reused and the
        // injected factory builds one only on first request.
        ViewModelProvider viewModelProvider = new ViewModelProvider(fragment, provider.getViewModelFactory());
        return viewModelProvider.get(SceneConfigurationViewModel.class);
    }

}
