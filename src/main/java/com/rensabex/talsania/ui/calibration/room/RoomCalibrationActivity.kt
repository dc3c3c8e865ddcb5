/*
 * Hosts the room calibration flow by inflating activity_room_calibration after the base activity's
 * onCreate has run.
 */
package com.rensabex.talsania.ui.calibration.room

import android.os.Bundle
import com.rensabex.talsania.R
import com.rensabex.talsania.ui.common.BaseActivity

class RoomCalibrationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_room_calibration)
    }
}
