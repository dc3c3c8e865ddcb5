/*
 * Hosts the refresh screen by inflating FragmentHostBinding6 and setting its root as the content
 * view.
 */
package com.rensabex.talsania.ui.maintenance.refresh

import android.os.Bundle
import com.rensabex.talsania.ui.common.BaseActivity
import app.binding.FragmentHostBinding6
import kotlin.LazyThreadSafetyMode

class RefreshNetworkActivity : BaseActivity() {

    /**
     * NONE skips locking, so the binding must only be read from one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentHostBinding6.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
    }
}
