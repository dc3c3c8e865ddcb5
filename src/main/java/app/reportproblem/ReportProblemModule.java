/*
 * Provides the report-problem view model by asking a fragment-scoped ViewModelProvider for
 * ReportProblemViewModel. The factory it uses comes from InjectedViewModelFactory.
 */
package app.reportproblem;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.ui.reportproblem.ReportProblemFragment;
import com.rensabex.talsania.ui.reportproblem.ReportProblemViewModel;

import app.di.InjectedViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

public final class ReportProblemModule {
    public final ReportProblemViewModel provideViewModel(ReportProblemFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        // Because the provider is scoped to the fragment, repeated calls for a live fragment
        // return the same stored instance rather than creating a new one.
        return (ReportProblemViewModel) new ViewModelProvider(fragment, provider.getViewModelFactory()).get(ReportProblemViewModel.class);
    }
}
