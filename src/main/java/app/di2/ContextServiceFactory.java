/*
 * Supplies the permission-check use case for Dagger. get() passes the provider's Context into the
 * module's provideCheckPermissionUseCase and rejects a null result.
 */
package app.di2;

import android.content.Context;

import app.permission.CheckPermissionUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextServiceFactory implements Factory<CheckPermissionUseCase> {
  private final UseCaseModule module;

  private final Provider<Context> contextProvider;

  /**
   * Stores the module and provider only; no Context is requested until get().
   */
  public ContextServiceFactory(UseCaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CheckPermissionUseCase get() {
    // This runs again on every call, so whether successive get() calls share one use case depends
    // on the module.
    return provideCheckPermissionUseCase(module, contextProvider.get());
  }

  public static ContextServiceFactory create(UseCaseModule module,
      Provider<Context> contextProvider) {
    return new ContextServiceFactory(module, contextProvider);
  }

  public static CheckPermissionUseCase provideCheckPermissionUseCase(UseCaseModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideCheckPermissionUseCase(context));
  }
}
