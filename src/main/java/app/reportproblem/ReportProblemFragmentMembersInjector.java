/*
 * A member-injection helper that assigns the supplied ReportProblemViewModel directly to the
 * fragment's viewModel field.
 */
package app.reportproblem;

import com.rensabex.talsania.ui.reportproblem.ReportProblemFragment;
import com.rensabex.talsania.ui.reportproblem.ReportProblemViewModel;

public abstract class ReportProblemFragmentMembersInjector {
    public static void injectViewModel(ReportProblemFragment reportProblemFragment, ReportProblemViewModel reportProblemViewModel) {
        reportProblemFragment.viewModel = reportProblemViewModel;
    }
}
