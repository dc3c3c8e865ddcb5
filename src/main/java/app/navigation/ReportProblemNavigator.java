package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.rensabex.talsania.ui.reportproblem.ReportProblemActivity;
import com.rensabex.talsania.ui.reportproblem.ReportProblemActivityArgs;
import com.rensabex.talsania.ui.reportproblem.ReportProblemFlowMode;

import d.b_2;

import yi.k_2;

public final class ReportProblemNavigator {
    public static final ReportProblemNavigator INSTANCE = new ReportProblemNavigator();

    private ReportProblemNavigator() {
    }

    // Bit 4 of the mask means the caller left the result launcher at its default (none).
    public static void launch$default(ReportProblemNavigator reportProblemNavigator, Context context, ReportProblemFlowMode reportProblemFlowMode, b_2 resultLauncher, int mask, Object marker) {
        // marker is never read here; only the mask decides the default.
        if ((mask & 4) != 0) {
            resultLauncher = null;
        }
        reportProblemNavigator.launch(context, reportProblemFlowMode, resultLauncher);
    }

    /**
     * With no resultLauncher the screen starts directly from context and no result comes back.
     * With one, the same intent is routed through it instead.
     */
    public final void launch(Context context, ReportProblemFlowMode reportProblemFlowMode, b_2 resultLauncher) {
        k_2.g(context, "context");
        k_2.g(reportProblemFlowMode, "flowMode");
        Intent intent = new Intent(context, ReportProblemActivity.class);
        intent.putExtras(new ReportProblemActivityArgs(reportProblemFlowMode).toBundle());
        if (resultLauncher != null) {
            resultLauncher.a(intent);
        } else {
            context.startActivity(intent);
        }
    }
}
