/*
 * Supplies the WorkManager Configuration for Dagger by passing the delegating worker factory to
 * AppModule2.createWorkConfiguration, giving a new Configuration on each get().
 */
package app.di2;

import androidx.work.Configuration;
import app.worker.CloudWorkerDelegatingFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WorkConfigurationFactory implements Factory<Configuration> {
  private final AppModule2 module;

  /**
   * Resolved inside get(), so constructing this factory does not create the worker factory.
   */
  private final Provider<CloudWorkerDelegatingFactory> workerFactoryProvider;

  public WorkConfigurationFactory(AppModule2 module,
      Provider<CloudWorkerDelegatingFactory> workerFactoryProvider) {
    this.module = module;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  @Override
  public Configuration get() {
    return provideWorkConfiguration(module, workerFactoryProvider.get());
  }

  public static WorkConfigurationFactory create(AppModule2 module,
      Provider<CloudWorkerDelegatingFactory> workerFactoryProvider) {
    return new WorkConfigurationFactory(module, workerFactoryProvider);
  }

  public static Configuration provideWorkConfiguration(AppModule2 module,
      CloudWorkerDelegatingFactory workerFactory) {
    // createWorkConfiguration returns a freshly built Configuration, so this null check does not
    // fire with the shown module.
    return Preconditions.checkNotNullFromProvides(module.createWorkConfiguration(workerFactory));
  }
}
