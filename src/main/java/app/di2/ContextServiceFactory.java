package app.di2;

import android.content.Context;

import app.permission.CheckPermissionUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides CheckPermissionUseCase by passing a Context to the module method of the same name.
 */
public final class ContextServiceFactory implements Factory<CheckPermissionUseCase> {
  private final UseCaseModule module;

  private final li.a_2<Context> contextProvider;

  public ContextServiceFactory(UseCaseModule module, li.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CheckPermissionUseCase get() {
    // Nothing is cached here, so each get() goes back to the module with a freshly resolved
    // Context.
    return provideCheckPermissionUseCase(module, contextProvider.get());
  }

  public static ContextServiceFactory create(UseCaseModule module,
      li.a_2<Context> contextProvider) {
    return new ContextServiceFactory(module, contextProvider);
  }

  public static CheckPermissionUseCase provideCheckPermissionUseCase(UseCaseModule module,
      Context context) {
    return Preconditions.e(module.provideCheckPermissionUseCase(context));
  }
}
