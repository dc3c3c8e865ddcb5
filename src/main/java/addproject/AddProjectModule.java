/*
 * Obtains the add-project view model from a ViewModelProvider bound to the given activity and to
 * InjectedViewModelFactory's factory, so calls for one activity share that activity's
 * ViewModelStore entry.
 */
package addproject;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.dashboard.project.add.AddProjectActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AddProjectModule {
   public final AddProjectViewModel2 provideViewModel(AddProjectActivity activity, InjectedViewModelFactory provider) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(provider, "provider");
      return (AddProjectViewModel2)(new ViewModelProvider(activity, provider.getViewModelFactory())).get(AddProjectViewModel2.class);
   }
}
