/*
 * Opens TurnProjectBackupOnActivity with a createProject flag, and writes and reads the boolean
 * its result carries under "go_to_create_project".
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.rensabex.talsania.ui.turnprojectbackup.TurnProjectBackupOnActivity;
import com.rensabex.talsania.ui.turnprojectbackup.on.TurnProjectBackupOnFragmentArgs;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class TurnProjectBackupNavigator {
    public static final TurnProjectBackupNavigator INSTANCE = new TurnProjectBackupNavigator();

    private TurnProjectBackupNavigator() {
    }

    public static Intent createResultIntent(boolean createProject) {
        Intent intent = new Intent();
        // createResultIntent and getCreateProjectResult must share this key, or the reader falls
        // back to false.
        intent.putExtra("go_to_create_project", createProject);
        return intent;
    }

    public static boolean getCreateProjectResult(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "result");
        // A result without the extra reads as false, the same as an explicit false.
        return intent.getBooleanExtra("go_to_create_project", false);
    }

    public static void launchForResult(Context context, boolean createProject, ActivityResultLauncher resultLauncher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
        Intent intent = new Intent(context, TurnProjectBackupOnActivity.class);
        // The flag reaches the screen as TurnProjectBackupOnFragmentArgs, a fragment args type,
        // bundled into the activity's extras.
        intent.putExtras(new TurnProjectBackupOnFragmentArgs(createProject).toBundle());
        resultLauncher.launch(intent);
    }
}
