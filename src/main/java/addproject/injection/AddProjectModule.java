package addproject.injection;

import addproject.ProjectArgs;

import android.content.Intent;

import androidx.lifecycle.v0_2;

import com.rensabex.talsania.ui.dashboard.project.add.addproject.AddProjectFragment;
import com.rensabex.talsania.ui.dashboard.project.add.addproject.AddProjectViewModel;

import app.di.InjectedViewModelFactory;

import app.extensions2.IntentKt;

import runtime.Intrinsics;

public final class AddProjectModule {

	/**
	 * Reads the id from the host activity's intent, which must carry extras, and keeps nothing
	 * else from the parsed arguments.
	 */
	public final ProjectArgs provideArgs(AddProjectFragment fragment) {
		Intrinsics.g(fragment, "fragment");
		Intent intent = fragment.w1().getIntent();
		Intrinsics.f(intent, "getIntent(...)");
		long id = ProjectArgs.Companion.parse(IntentKt.requireExtras(intent)).getId();
		return new ProjectArgs(id);
	}

	public final AddProjectViewModel provideViewModel(
			AddProjectFragment fragment,
			InjectedViewModelFactory<AddProjectViewModel> provider
	) {
		Intrinsics.g(fragment, "fragment");
		Intrinsics.g(provider, "provider");
		// The view model is requested with the fragment as owner, using the factory taken from the
		// injected provider.
		return new v0_2(fragment, provider.getViewModelFactory()).a(AddProjectViewModel.class);
	}
}
