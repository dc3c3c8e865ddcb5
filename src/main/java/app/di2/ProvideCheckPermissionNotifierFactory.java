/*
 * Supplies a NotificationGate by passing the CheckPermissionUseCase from its provider to
 * UseCaseModule.provideCheckPermissionNotifier on every get(). The static proxy does the same for
 * callers that already hold the argument, and it rejects a null module result.
 */
package app.di2;

import app.permission.CheckPermissionUseCase;
import app.permission.NotificationGate;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCheckPermissionNotifierFactory implements Factory<NotificationGate> {
    private final UseCaseModule module;

    /**
     * Must yield a CheckPermissionUseCase; get() casts the value and throws ClassCastException for
     * any other type.
     */
    private final Provider provider;

    public ProvideCheckPermissionNotifierFactory(UseCaseModule module,
                           Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public NotificationGate get() {
        return proxyProvideCheckPermissionNotifier(module, (CheckPermissionUseCase) provider.get());
    }

    public static ProvideCheckPermissionNotifierFactory create(UseCaseModule module, Provider provider) {
        return new ProvideCheckPermissionNotifierFactory(module, provider);
    }

    public static NotificationGate proxyProvideCheckPermissionNotifier(UseCaseModule instance, CheckPermissionUseCase checkPermissionUseCase) {
        NotificationGate result = instance.provideCheckPermissionNotifier(checkPermissionUseCase);
        return Preconditions.checkNotNullFromProvides(result);
    }
}
