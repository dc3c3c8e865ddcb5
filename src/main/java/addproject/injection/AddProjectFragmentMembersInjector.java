/*
 * Sets the fragment's args and viewModel fields directly. Each static method writes one field of
 * the given fragment and does nothing else, so the caller decides the order.
 */
package addproject.injection;

import addproject.ProjectArgs;

import com.rensabex.talsania.ui.dashboard.project.add.addproject.AddProjectFragment;
import com.rensabex.talsania.ui.dashboard.project.add.addproject.AddProjectViewModel;

public abstract class AddProjectFragmentMembersInjector {

	public static void injectArgs(AddProjectFragment target, ProjectArgs args) {
		target.args = args;
	}

	public static void injectViewModel(AddProjectFragment target, AddProjectViewModel viewModel) {
		target.viewModel = viewModel;
	}
}
