/*
 * Starts RegistrationActivity in code-verification-for-result mode with a given registration code
 * and reports whether it finished with RESULT_OK.
 */
package app.activity.contracts;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.rensabex.talsania.ui.registration.RegistrationActivity;
import com.rensabex.talsania.ui.registration.RegistrationActivityArgs;
import com.rensabex.talsania.ui.registration.RegistrationFlowMode;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationActivityContract extends ActivityResultContract<String, Boolean> {
    @Override
    public Intent createIntent(Context context, String registrationCode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(registrationCode, "input");
        Intent intent = new Intent(context, RegistrationActivity.class);
        // The mode and code are packed into the intent's extras through
        // RegistrationActivityArgs.toBundle; a null code is already rejected by the input check
        // above.
        intent.putExtras(new RegistrationActivityArgs(RegistrationFlowMode.CODE_VERIFICATION_FOR_RESULT, registrationCode).toBundle());
        return intent;
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        // True only for RESULT_OK (-1); the returned intent is not read.
        return Boolean.valueOf(resultCode == -1);
    }
}
