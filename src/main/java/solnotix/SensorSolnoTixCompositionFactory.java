/*
 * Adapts AddSolnoTixModule.provideSensorComposition into a Factory for SolnoTixRepository. Each
 * get reads the activity, the TalsaNiaRepository and the ProjectRepository, and the module builds
 * a SensorSolnoTixComposition for the sensor id in the activity's intent.
 */
package solnotix;

import app.repository2.TalsaNiaRepository;
import repository.ProjectRepository;

import com.rensabex.talsania.ui.daylight.AddSolnoTixActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorSolnoTixCompositionFactory implements Factory<SolnoTixRepository> {
    private final AddSolnoTixModule module;

    /**
     * The activity whose intent extras give the sensor id.
     */
    private final Provider<AddSolnoTixActivity> activityProvider2;

    /**
     * Repository passed through to the composition.
     */
    private final Provider<TalsaNiaRepository> talsaNiaProvider;

    /**
     * ProjectRepository passed through to the composition.
     */
    private final Provider<ProjectRepository> useCaseProvider;

    /**
     * Constructs a new {@code SensorSolnoTixCompositionFactory} instance.
     */
    public SensorSolnoTixCompositionFactory(AddSolnoTixModule module,
                                                Provider<AddSolnoTixActivity> activityProvider2,
                                                Provider<TalsaNiaRepository> talsaNiaProvider,
                                                Provider<ProjectRepository> useCaseProvider) {
        this.module = module;
        this.activityProvider2 = activityProvider2;
        this.talsaNiaProvider = talsaNiaProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public SolnoTixRepository get() {
        // Argument order must match the module method: activity, TalsaNiaRepository, then
        // ProjectRepository.
        return provideSensorComposition(module, activityProvider2.get(), talsaNiaProvider.get(), useCaseProvider.get());
    }

    /**
     * Stores the module and providers; no dependency is requested until get.
     */
    public static SensorSolnoTixCompositionFactory create(AddSolnoTixModule instance, Provider<AddSolnoTixActivity> activityProvider2, Provider<TalsaNiaRepository> talsaNiaProvider, Provider<ProjectRepository> useCaseProvider) {
        return new SensorSolnoTixCompositionFactory(instance, activityProvider2, talsaNiaProvider, useCaseProvider);
    }

    /**
     * Static form lets callers supply dependencies directly; the module's result passes through
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static SolnoTixRepository provideSensorComposition(AddSolnoTixModule instance, AddSolnoTixActivity activity, TalsaNiaRepository talsaNia, ProjectRepository useCase) {
        return Preconditions.checkNotNullFromProvides(instance.provideSensorComposition(activity, talsaNia, useCase));
    }

}
