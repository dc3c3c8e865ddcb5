/*
 * A static entry point that calls the module's provideViewModel. It passes the result through
 * Preconditions.checkNotNullFromProvides, which throws if that result is null.
 */
package app.reportproblem;

import com.rensabex.talsania.ui.reportproblem.ReportProblemFragment;
import com.rensabex.talsania.ui.reportproblem.ReportProblemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class ReportProblemModule_ProvideViewModelFactory implements Factory {
    public static ReportProblemViewModel provideViewModel(ReportProblemModule reportProblemModule, ReportProblemFragment reportProblemFragment, InjectedViewModelFactory injectedViewModelFactory) {
        return (ReportProblemViewModel) Preconditions.checkNotNullFromProvides(reportProblemModule.provideViewModel(reportProblemFragment, injectedViewModelFactory));
    }
}
