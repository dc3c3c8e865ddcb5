/*
 * Opens ReportProblemActivity in a given flow mode, returning a result through a launcher when one
 * is supplied and starting the screen plainly otherwise.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.rensabex.talsania.ui.reportproblem.ReportProblemActivity;
import com.rensabex.talsania.ui.reportproblem.ReportProblemActivityArgs;
import com.rensabex.talsania.ui.reportproblem.ReportProblemFlowMode;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class ReportProblemNavigator {
    public static final ReportProblemNavigator INSTANCE = new ReportProblemNavigator();

    private ReportProblemNavigator() {
    }

    // Bit 4 of the mask means the caller left the result launcher at its default (none).
    public static void launch$default(ReportProblemNavigator reportProblemNavigator, Context context, ReportProblemFlowMode reportProblemFlowMode, ActivityResultLauncher resultLauncher, int mask, Object marker) {
        // Unlike the default helper in LightCallResubmitter, the marker here is ignored rather
        // than rejected.
        if ((mask & 4) != 0) {
            resultLauncher = null;
        }
        // Dispatches through the instance passed in, with the possibly cleared launcher.
        reportProblemNavigator.launch(context, reportProblemFlowMode, resultLauncher);
    }

    public static void launch(Context context, ReportProblemFlowMode reportProblemFlowMode, ActivityResultLauncher resultLauncher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(reportProblemFlowMode, "flowMode");
        Intent intent = new Intent(context, ReportProblemActivity.class);
        intent.putExtras(new ReportProblemActivityArgs(reportProblemFlowMode).toBundle());
        // The launcher decides the path: launch$default with mask 4 clears it, so this test fails
        // and context.startActivity runs with no result coming back.
        if (resultLauncher != null) {
            resultLauncher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }
}
