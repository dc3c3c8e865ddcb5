/*
 * Opens LoginActivity directly from any context, with a fixed set of intent flags.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.rensabex.talsania.ui.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginNavigator {
    public static final LoginNavigator INSTANCE = new LoginNavigator();

    private LoginNavigator() {
    }

    public static final void launch(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // setFlags replaces any flags on the intent with this exact value rather than adding to
        // them.
        context.startActivity(new Intent(context, LoginActivity.class).setFlags(268468224));
    }
}
