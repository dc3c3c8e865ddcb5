/*
 * Hosts the batch firmware update screen, whose entire content is the root view of an inflated
 * ContentFragmentBinding layout.
 */
package com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate

import android.os.Bundle
import app.binding.ContentFragmentBinding
import com.rensabex.talsania.ui.common.BaseActivity
import kotlin.LazyThreadSafetyMode

class GatewayBatchLocalFwUpdateActivity : BaseActivity() {

    /**
     * Unsynchronized lazy: inflated on first read in onCreate, so touch it only from the main
     * thread.
     */
    private val binding: ContentFragmentBinding by lazy(LazyThreadSafetyMode.NONE) {
        ContentFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
    }
}
