package ble.logger

import android.content.Context
import android.content.Intent
import com.rensabex.blelogger.BleLoggerActivity

/**
 * Companion utility class to create the intent that opens the BLE logger activity.
 */
abstract class BleLoggerLauncher {
    companion object {
        /**
         * Only builds the intent. The caller must start the activity.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, BleLoggerActivity::class.java)
        }
    }
}
