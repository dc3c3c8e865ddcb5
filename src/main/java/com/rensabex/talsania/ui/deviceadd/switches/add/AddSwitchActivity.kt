/*
 * Shows FragmentHostBinding3's root as the content view in onCreate, where the binding is first
 * inflated, lazily and without locking.
 */
package com.rensabex.talsania.ui.deviceadd.switches.add

import android.os.Bundle
import app.binding.FragmentHostBinding3
import com.rensabex.talsania.ui.common.BaseActivity

class AddSwitchActivity : BaseActivity() {
    private val binding by
    lazy(LazyThreadSafetyMode.NONE) {
        FragmentHostBinding3.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
