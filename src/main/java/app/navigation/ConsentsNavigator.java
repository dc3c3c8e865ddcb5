package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.rensabex.talsania.ui.consents.terms.ConsentsActivity;

import d.b_2;

import yi.k_2;

public final class ConsentsNavigator {
    public static final ConsentsNavigator INSTANCE = new ConsentsNavigator();

    private ConsentsNavigator() {
    }

    public final void launch(Context context, b_2 resultLauncher) {
        k_2.g(context, "context");
        k_2.g(resultLauncher, "resultLauncher");
        // The intent carries no extras; the outcome returns only via resultLauncher.
        resultLauncher.a(new Intent(context, ConsentsActivity.class));
    }
}
