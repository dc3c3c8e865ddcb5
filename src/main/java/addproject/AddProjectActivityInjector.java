/*
 * Stores a supplied view model in the activity's viewModel field, performing field injection.
 */
package addproject;

import com.rensabex.talsania.ui.dashboard.project.add.AddProjectActivity;

public abstract class AddProjectActivityInjector {
   public static void injectViewModel(AddProjectActivity activity, AddProjectViewModel2 viewModel) {
      activity.viewModel = viewModel;
   }
}
