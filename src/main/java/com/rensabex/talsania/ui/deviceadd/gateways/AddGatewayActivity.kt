/*
 * Hosts a screen whose entire content is the root view of an inflated FragmentHostBinding8 layout.
 */
package com.rensabex.talsania.ui.deviceadd.gateways

import android.os.Bundle
import app.binding.FragmentHostBinding8
import com.rensabex.talsania.ui.common.BaseActivity
import kotlin.LazyThreadSafetyMode

class AddGatewayActivity : BaseActivity() {
    /**
     * Unsynchronized lazy: built on first read in onCreate, so read it only from the main thread.
     */
    private val binding: FragmentHostBinding8 by lazy(LazyThreadSafetyMode.NONE) {
        FragmentHostBinding8.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
