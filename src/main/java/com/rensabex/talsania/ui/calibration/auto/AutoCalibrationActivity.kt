/*
 * An activity whose content view is a simple fragment host layout inflated through view binding.
 */
package com.rensabex.talsania.ui.calibration.auto

import android.os.Bundle
import com.rensabex.talsania.ui.common.BaseActivity
import app.binding.SimpleFragmentHostBinding
import kotlin.LazyThreadSafetyMode

class AutoCalibrationActivity : BaseActivity() {
    /**
     * This lazy is unsynchronized; it is first read in onCreate on the main thread, when
     * layoutInflater is usable.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SimpleFragmentHostBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
