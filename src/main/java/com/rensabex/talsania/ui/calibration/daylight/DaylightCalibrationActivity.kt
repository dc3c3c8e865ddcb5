/*
 * Hosts the daylight calibration screen by inflating FragmentHostBinding4 lazily, without thread
 * synchronization, and setting its root as the content view during onCreate.
 */
package com.rensabex.talsania.ui.calibration.daylight

import android.os.Bundle
import app.binding.FragmentHostBinding4
import com.rensabex.talsania.ui.common.BaseActivity

class DaylightCalibrationActivity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentHostBinding4.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
