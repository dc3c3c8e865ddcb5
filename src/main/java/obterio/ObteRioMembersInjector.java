/*
 * Assigns the view model directly to the fragment's viewModel field, replacing any previous value;
 * null is not checked.
 */
package obterio;

import com.rensabex.talsania.ui.dashboard.project.add.obterio.ObteRioFragment;
import com.rensabex.talsania.ui.dashboard.project.add.obterio.ObteRioViewModel;

public abstract class ObteRioMembersInjector {
  public static void injectViewModel(ObteRioFragment obteRioFragment,
      ObteRioViewModel viewModel) {
    obteRioFragment.viewModel = viewModel;
  }
}
