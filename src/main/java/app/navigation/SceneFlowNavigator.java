/*
 * Opens SceneFlowActivity with its arguments in the extras and returns the result through the
 * caller's launcher.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.rensabex.talsania.ui.deviceadd.switches.scene.SceneFlowActivity;
import com.rensabex.talsania.ui.deviceadd.switches.scene.SceneFlowActivityArgs;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class SceneFlowNavigator {
    public static final SceneFlowNavigator INSTANCE = new SceneFlowNavigator();

    private SceneFlowNavigator() {
    }

    public static void launchSceneFlow(Context context, SceneFlowActivityArgs sceneFlowActivityArgs, ActivityResultLauncher resultLauncher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sceneFlowActivityArgs, "args");
        Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
        Intent intent = new Intent(context, SceneFlowActivity.class);
        intent.putExtras(sceneFlowActivityArgs.toBundle());
        // There is no direct-start variant; a launcher is required, and a null one throws before
        // the intent is built.
        resultLauncher.launch(intent);
    }
}
