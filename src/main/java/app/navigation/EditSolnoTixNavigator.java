/*
 * Opens EditSolnoTixActivity for a given solnoTixId and routes its result back through the
 * caller's launcher.
 */
package app.navigation;

import android.content.Context;

import com.rensabex.talsania.ui.daylight.edit.EditSolnoTixActivity;
import com.rensabex.talsania.ui.daylight.edit.EditSolnoTixActivityArgs;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class EditSolnoTixNavigator {
    public static final EditSolnoTixNavigator INSTANCE = new EditSolnoTixNavigator();

    private EditSolnoTixNavigator() {
    }

    public static void launchForResult(Context context, long solnoTixId, ActivityResultLauncher resultLauncher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
        // The intent comes from the activity's companion createIntent, fed an
        // EditSolnoTixActivityArgs wrapping the id, instead of being built here.
        resultLauncher.launch(EditSolnoTixActivity.Companion.createIntent(context, new EditSolnoTixActivityArgs(solnoTixId)));
    }
}
