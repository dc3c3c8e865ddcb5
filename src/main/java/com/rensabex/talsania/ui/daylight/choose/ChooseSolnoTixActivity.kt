/*
 * Hosts the daylight area chooser screen by inflating a host layout binding and using its root as
 * the content view.
 */
package com.rensabex.talsania.ui.daylight.choose

import android.os.Bundle
import app.binding.FragmentHostBinding5
import com.rensabex.talsania.ui.common.BaseActivity

class ChooseSolnoTixActivity : BaseActivity() {
    /**
     * Unsynchronized lazy; the binding is first read in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentHostBinding5.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
    }
}
