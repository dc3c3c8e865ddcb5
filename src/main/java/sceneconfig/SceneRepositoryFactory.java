/*
 * Adapts SceneModule.provideSceneRepository into a Factory. Each get fetches a repository and
 * dispatcher set from the providers and hands them to the module, then rejects a null result.
 */
package sceneconfig;

import app.di2.DispatcherSourceSet;
import app.identification.LightIdentification;
import app.repository2.TalsaNiaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SceneRepositoryFactory implements Factory<LightIdentification> {
    /**
     * The module instance whose provideSceneRepository does the real work; it is held directly,
     * not requested through a provider.
     */
    private final SceneModule module;

    private final Provider<TalsaNiaRepository> sdkProvider;

    private final Provider<DispatcherSourceSet> dispatchersProvider;

    /**
     * Constructs a new {@code SceneRepositoryFactory} instance.
     */
    public SceneRepositoryFactory(SceneModule module, Provider<TalsaNiaRepository> sdkProvider, Provider<DispatcherSourceSet> dispatchersProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public LightIdentification get() {
        // Calls both providers on every get, so a new LightIdentification is created per call
        // unless scoping elsewhere caches it.
        return provideSceneRepository(module, sdkProvider.get(), dispatchersProvider.get());
    }

    /**
     * Only bundles the module and providers; nothing is created until get.
     */
    public static SceneRepositoryFactory create(SceneModule instance, Provider<TalsaNiaRepository> sdkProvider, Provider<DispatcherSourceSet> dispatchersProvider) {
        return new SceneRepositoryFactory(instance, sdkProvider, dispatchersProvider);
    }

    /**
     * Static form takes the module instance explicitly; the module's result passes through
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static LightIdentification provideSceneRepository(SceneModule instance, TalsaNiaRepository sdk, DispatcherSourceSet dispatchers) {
        return Preconditions.checkNotNullFromProvides(instance.provideSceneRepository(sdk, dispatchers));
    }

}
