package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.rensabex.talsania.ui.deviceadd.switches.scene.SceneFlowActivity;
import com.rensabex.talsania.ui.deviceadd.switches.scene.SceneFlowActivityArgs;

import d.b_2;

import yi.k_2;

public final class SceneFlowNavigator {
    public static final SceneFlowNavigator INSTANCE = new SceneFlowNavigator();

    private SceneFlowNavigator() {
    }

    /**
     * Opens the scene flow with the caller's args as extras. Any result comes back only through
     * resultLauncher, since startActivity is never used here.
     */
    public final void launchSceneFlow(Context context, SceneFlowActivityArgs sceneFlowActivityArgs, b_2 resultLauncher) {
        k_2.g(context, "context");
        k_2.g(sceneFlowActivityArgs, "args");
        k_2.g(resultLauncher, "resultLauncher");
        Intent intent = new Intent(context, SceneFlowActivity.class);
        intent.putExtras(sceneFlowActivityArgs.toBundle());
        resultLauncher.a(intent);
    }
}
