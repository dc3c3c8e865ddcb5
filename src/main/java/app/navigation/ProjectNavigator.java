package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.rensabex.talsania.ui.dashboard.project.add.AddProjectActivity;

import addproject.ProjectArgs;

import d.b_2;

import app.ids.IdGenerator;

import yi.k_2;

public final class ProjectNavigator {
    public static final ProjectNavigator INSTANCE = new ProjectNavigator();
    private static final int defaultFlags = IdGenerator.INSTANCE.nextId();

    private ProjectNavigator() {
    }

    private final void launchProjectAdd(Context context, ProjectArgs projectArgs, b_2 resultLauncher) {
        Intent intent = new Intent(context, AddProjectActivity.class);
        intent.putExtras(projectArgs.toBundle());
        resultLauncher.a(intent);
    }

    /**
     * Same "project_id" key that getProjectIdResult reads.
     */
    public final Intent createResultIntent(long projectId) {
        Intent intent = new Intent();
        intent.putExtra("project_id", projectId);
        return intent;
    }

    public final long getProjectIdResult(Intent intent) {
        k_2.g(intent, "result");
        // Returns the raw long with no id conversion. It is 0 when the extra is absent, the same
        // id launchCreateProject uses for a new project.
        return intent.getLongExtra("project_id", 0);
    }

    public final void launchCreateProject(Context fragment, b_2 resultLauncher) {
        k_2.g(fragment, "fragment");
        k_2.g(resultLauncher, "resultLauncher");
        // Id 0 in ProjectArgs marks a new project; editing passes caller-built args instead.
        launchProjectAdd(fragment, new ProjectArgs(0L), resultLauncher);
    }

    public final void launchEditProject(Context context, ProjectArgs projectArgs, b_2 resultLauncher) {
        k_2.g(context, "context");
        k_2.g(projectArgs, "args");
        k_2.g(resultLauncher, "resultLauncher");
        launchProjectAdd(context, projectArgs, resultLauncher);
    }
}
