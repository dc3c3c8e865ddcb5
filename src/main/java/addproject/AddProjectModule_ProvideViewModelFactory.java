/*
 * Dagger Factory that yields AddProjectViewModel2 by taking an activity and an
 * InjectedViewModelFactory from its two providers and passing them to
 * AddProjectModule.provideViewModel. The static provideViewModel is the shared path: it wraps the
 * module call in checkNotNullFromProvides, which throws if the module returns null.
 */
package addproject;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.dashboard.project.add.AddProjectActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AddProjectModule_ProvideViewModelFactory implements Factory {
   private final AddProjectModule module;
   private final Provider activityProvider;
   private final Provider providerProvider;

   public AddProjectModule_ProvideViewModelFactory(AddProjectModule module, Provider activityProvider, Provider providerProvider) {
      this.module = module;
      this.activityProvider = activityProvider;
      this.providerProvider = providerProvider;
   }

   public static AddProjectModule_ProvideViewModelFactory create(AddProjectModule module, Provider activityProvider, Provider providerProvider) {
      return new AddProjectModule_ProvideViewModelFactory(module, activityProvider, providerProvider);
   }

   public static AddProjectViewModel2 provideViewModel(AddProjectModule module, AddProjectActivity activity, InjectedViewModelFactory provider) {
      return (AddProjectViewModel2)Preconditions.checkNotNullFromProvides(module.provideViewModel(activity, provider));
   }

   @Override
   public AddProjectViewModel2 get() {
      // Both providers are queried on every call rather than cached, so each get() uses whatever
      // instances they currently supply.
      return provideViewModel(this.module, (AddProjectActivity)this.activityProvider.get(), (InjectedViewModelFactory)this.providerProvider.get());
   }
}
