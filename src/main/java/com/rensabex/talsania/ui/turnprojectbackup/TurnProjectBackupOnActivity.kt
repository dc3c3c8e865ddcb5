/*
 * Shows the screen laid out by FragmentPanelBinding, setting its inflated root as the content view
 * in onCreate.
 */
package com.rensabex.talsania.ui.turnprojectbackup

import android.os.Bundle
import app.binding.FragmentPanelBinding
import com.rensabex.talsania.ui.common.BaseActivity
import kotlin.LazyThreadSafetyMode

class TurnProjectBackupOnActivity : BaseActivity() {
    /**
     * Inflation happens on first access, here in onCreate, once layoutInflater is available; NONE
     * skips locking, so binding must only be touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentPanelBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            binding.root,
        )
    }

    companion object
}
