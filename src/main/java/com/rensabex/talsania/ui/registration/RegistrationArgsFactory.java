/*
 * Dagger factory that builds the registration arguments by passing the activity from its provider
 * to RegistrationModule.provideArgs on each get() call.
 */
package com.rensabex.talsania.ui.registration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationArgsFactory implements Factory<RegistrationViewModel.Args> {
    private final Provider<RegistrationActivity> activityProvider;
    private final RegistrationModule module;

    public RegistrationArgsFactory(RegistrationModule module2, Provider<RegistrationActivity> activityProvider2) {
        this.module = module2;
        this.activityProvider = activityProvider2;
    }

    @Override
    public RegistrationViewModel.Args get() {
        // The activity is fetched on every call, so no Args instance is cached here.
        return proxyProvideArgs(this.module, this.activityProvider.get());
    }

    public static RegistrationArgsFactory create(RegistrationModule module2, Provider<RegistrationActivity> activityProvider2) {
        return new RegistrationArgsFactory(module2, activityProvider2);
    }

    public static RegistrationViewModel.Args proxyProvideArgs(RegistrationModule instance, RegistrationActivity activity) {
        // A null from provideArgs makes checkNotNullFromProvides throw NullPointerException, so
        // consumers of Args never receive null.
        return (RegistrationViewModel.Args) Preconditions.checkNotNullFromProvides(instance.provideArgs(activity));
    }
}
