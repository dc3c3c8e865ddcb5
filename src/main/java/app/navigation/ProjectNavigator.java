/*
 * Opens AddProjectActivity for creating or editing a project, and writes and reads the project id
 * carried by its result intent under "project_id". Create and edit share one private launch path
 * and differ only in the ProjectArgs passed.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.rensabex.talsania.ui.dashboard.project.add.AddProjectActivity;

import addproject.ProjectArgs;

import androidx.activity.result.ActivityResultLauncher;

import app.ids.IdGenerator;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectNavigator {
    public static final ProjectNavigator INSTANCE = new ProjectNavigator();
    /**
     * Taken once from IdGenerator.INSTANCE.nextId() when the class initializes and fixed from then
     * on.
     */
    private static final int defaultFlags = IdGenerator.INSTANCE.nextId();

    private ProjectNavigator() {
    }

    private static void launchProjectAdd(Context context, ProjectArgs projectArgs, ActivityResultLauncher resultLauncher) {
        Intent intent = new Intent(context, AddProjectActivity.class);
        intent.putExtras(projectArgs.toBundle());
        resultLauncher.launch(intent);
    }

    public static Intent createResultIntent(long projectId) {
        Intent intent = new Intent();
        intent.putExtra("project_id", projectId);
        return intent;
    }

    public static long getProjectIdResult(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "result");
        // A result with no project_id extra reads as 0; unlike the group and zone-selection
        // readers, the raw long is returned with no conversion.
        return intent.getLongExtra("project_id", 0);
    }

    public static void launchCreateProject(Context fragment, ActivityResultLauncher resultLauncher) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
        // Creating sends ProjectArgs built from 0L; the Context parameter is checked under the
        // name fragment.
        launchProjectAdd(fragment, new ProjectArgs(0L), resultLauncher);
    }

    public static void launchEditProject(Context context, ProjectArgs projectArgs, ActivityResultLauncher resultLauncher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(projectArgs, "args");
        Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
        launchProjectAdd(context, projectArgs, resultLauncher);
    }
}
