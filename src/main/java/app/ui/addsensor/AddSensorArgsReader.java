/*
 * Reads the AddSensorArgs passed to the add-sensor activity from its intent extras.
 */
package app.ui.addsensor;

import android.content.Intent;

import com.rensabex.talsania.ui.deviceadd.sensors.AddSensorActivity;
import com.rensabex.talsania.ui.deviceadd.sensors.AddSensorArgs;

import app.extensions2.IntentKt;

import kotlin.jvm.internal.Intrinsics;

public final class AddSensorArgsReader {

    public final AddSensorArgs readArgs(AddSensorActivity addSensorActivity) {
        Intrinsics.checkNotNullParameter(addSensorActivity, "activity");
        AddSensorActivityArgs.Companion companion = AddSensorActivityArgs.Companion;
        Intent intent = addSensorActivity.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        // The extras Bundle is parsed by AddSensorActivityArgs.Companion.fromBundle, and only its
        // AddSensorArgs value is returned. Each call reads the intent anew.
        return companion.fromBundle(IntentKt.requireExtras(intent)).getAddSensorArgs();
    }
}
