/*
 * Supplies an EventListener for Dagger by calling the module's
 * provideChangeAppConfigurationUseCase, which takes no arguments, and rejects a null result.
 */
package app.di2;

import callback.EventListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory implements Factory<EventListener> {
  private final UseCaseModule module;

  public ApiServiceFactory(UseCaseModule module) {
    this.module = module;
  }

  @Override
  public EventListener get() {
    return provideEventListener(module);
  }

  public static ApiServiceFactory create(UseCaseModule module) {
    return new ApiServiceFactory(module);
  }

  public static EventListener provideEventListener(UseCaseModule module) {
    // Throws NullPointerException if the module method returns null, as Dagger requires for
    // non-nullable provides results.
    return Preconditions.checkNotNullFromProvides(module.provideChangeAppConfigurationUseCase());
  }
}
