/*
 * Supplies the add-project fragment's dependencies. It reads the project arguments from the
 * hosting activity's intent extras, and it gets the view model through a ViewModelProvider scoped
 * to the fragment.
 */
package addproject.injection;

import addproject.ProjectArgs;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.ui.dashboard.project.add.addproject.AddProjectFragment;
import com.rensabex.talsania.ui.dashboard.project.add.addproject.AddProjectViewModel;

import app.di.InjectedViewModelFactory;

import app.extensions2.IntentKt;

import kotlin.jvm.internal.Intrinsics;

public final class AddProjectModule {

	public final ProjectArgs provideArgs(AddProjectFragment fragment) {
		Intrinsics.checkNotNullParameter(fragment, "fragment");
		Intent intent = fragment.requireActivity().getIntent();
		Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
		// The parsed arguments are rebuilt from the id alone, so a new ProjectArgs is returned and
		// any other parsed field is dropped.
		long id = ProjectArgs.Companion.parse(IntentKt.requireExtras(intent)).getId();
		return new ProjectArgs(id);
	}

	public final AddProjectViewModel provideViewModel(
			AddProjectFragment fragment,
			InjectedViewModelFactory provider
	) {
		Intrinsics.checkNotNullParameter(fragment, "fragment");
		Intrinsics.checkNotNullParameter(provider, "provider");
		// Because the provider is scoped to the fragment, repeated calls for the same fragment
		// return the same AddProjectViewModel while the fragment's ViewModelStore lives.
		return new ViewModelProvider(fragment, provider.getViewModelFactory()).get(AddProjectViewModel.class);
	}
}
