/*
 * Launches the system Bluetooth-enable request as an activity-result contract that needs no input
 * and reports whether the user agreed.
 */
package app.activity.contracts;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class BluetoothEnableContract extends ActivityResultContract<Unit, Boolean> {
    @Override
    public Intent createIntent(Context context, Unit unit) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(unit, "input");
        return new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        // Only RESULT_OK (-1) gives true; cancellation or any other code gives false, and the
        // result intent is ignored.
        return Boolean.valueOf(resultCode == -1);
    }
}
