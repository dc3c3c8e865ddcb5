package app.navigation;

import android.content.Context;

import com.rensabex.talsania.ui.daylight.edit.EditSolnoTixActivity;
import com.rensabex.talsania.ui.daylight.edit.EditSolnoTixActivityArgs;

import d.b_2;

import yi.k_2;

public final class EditSolnoTixNavigator {
    public static final EditSolnoTixNavigator INSTANCE = new EditSolnoTixNavigator();

    private EditSolnoTixNavigator() {
    }

    public final void launchForResult(Context context, long solnoTixId, b_2 resultLauncher) {
        k_2.g(context, "context");
        k_2.g(resultLauncher, "resultLauncher");
        // The intent and its extras are built by the activity's own createIntent, so the extras
        // layout is defined there, not here.
        resultLauncher.a(EditSolnoTixActivity.Companion.createIntent(context, new EditSolnoTixActivityArgs(solnoTixId)));
    }
}
