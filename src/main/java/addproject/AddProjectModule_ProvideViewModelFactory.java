package addproject;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.dashboard.project.add.AddProjectActivity;

/**
 * Supplies the add-project view model through the module, reading the activity and factory from
 * their providers.
 */
public final class AddProjectModule_ProvideViewModelFactory implements dagger.internal.d_2 {
   private final AddProjectModule module;
   private final li.a_2 activityProvider;
   private final li.a_2 providerProvider;

   public AddProjectModule_ProvideViewModelFactory(AddProjectModule module, li.a_2 activityProvider, li.a_2 providerProvider) {
      this.module = module;
      this.activityProvider = activityProvider;
      this.providerProvider = providerProvider;
   }

   public static AddProjectModule_ProvideViewModelFactory create(AddProjectModule module, li.a_2 activityProvider, li.a_2 providerProvider) {
      return new AddProjectModule_ProvideViewModelFactory(module, activityProvider, providerProvider);
   }

   public static AddProjectViewModel2 provideViewModel(AddProjectModule module, AddProjectActivity activity, InjectedViewModelFactory provider) {
      return (AddProjectViewModel2)dagger.internal.g_2.e(module.provideViewModel(activity, provider));
   }

   @Override
   public AddProjectViewModel2 get() {
      // The providers are asked again on every get, but the module still hands back the
      // activity-scoped instance.
      return provideViewModel(this.module, (AddProjectActivity)this.activityProvider.get(), (InjectedViewModelFactory)this.providerProvider.get());
   }
}
