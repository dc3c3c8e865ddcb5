/*
 * Hosts the sensor details layout in its own activity, and callers launch it through createIntent.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.sensordetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rensabex.talsania.R
import com.rensabex.talsania.ui.common.BaseActivity

class SensorDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sensor_details)
    }

    companion object {
        /**
         * Wraps sensorId in SensorDetailsArgs and copies its bundle into the intent extras.
         */
        fun createIntent(context: Context, sensorId: Long): Intent {
            val args = SensorDetailsArgs(sensorId)
            return Intent(context, SensorDetailsActivity::class.java)
                .putExtras(args.toBundle())
        }
    }
}
