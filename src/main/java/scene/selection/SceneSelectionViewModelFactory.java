package scene.selection;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.deviceadd.switches.scene.selection.SceneSelectionFragment;
import com.rensabex.talsania.ui.deviceadd.switches.scene.selection.SceneSelectionViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory that supplies a {@link SceneSelectionViewModel}.
 * Retrieves the instance from {@link SceneSelectionViewModelProvider} using the host Fragment
 * and shared injected view model factory.
 */


public abstract class SceneSelectionViewModelFactory implements Factory {
    /**
     *  Build or obtain the viewmodel for this component
    */
    public static SceneSelectionViewModel provideSceneSelectionViewModel(SceneSelectionViewModelProvider provider, SceneSelectionFragment fragment, InjectedViewModelFactory factory) {
        // Goes through SceneSelectionViewModelProvider, so the instance stays scoped to the
        // fragment. The result passes through Preconditions.checkNotNullFromProvides before the cast.
        return (SceneSelectionViewModel) Preconditions.checkNotNullFromProvides(provider.createSceneSelectionViewModel(fragment, factory));
    }
}
