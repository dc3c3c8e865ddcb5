/*
 * Hosts a screen whose entire content is the root view of an inflated FragmentRootBinding layout.
 */
package com.rensabex.talsania.ui.deviceadd.gateways

import android.os.Bundle
import app.binding.FragmentRootBinding
import com.rensabex.talsania.ui.common.BaseActivity
import kotlin.LazyThreadSafetyMode

class RemoveGatewayActivity : BaseActivity() {

    /**
     * Unsynchronized lazy: inflated on first read in onCreate, so read it only from the main
     * thread.
     */
    private val binding: FragmentRootBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentRootBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
    }
}
