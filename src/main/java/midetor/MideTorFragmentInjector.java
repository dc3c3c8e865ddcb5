/*
 * Writes the supplied view model straight into the fragment's viewModel field, the
 * member-injection step for this fragment.
 */
package midetor;

import com.rensabex.talsania.ui.deviceadd.sensors.selection.MideTorFragment;
import com.rensabex.talsania.ui.deviceadd.sensors.selection.MideTorViewModel;

public abstract class MideTorFragmentInjector {
   public static void injectViewModel(MideTorFragment fragment, MideTorViewModel viewModel) {
      fragment.viewModel = viewModel;
   }
}
