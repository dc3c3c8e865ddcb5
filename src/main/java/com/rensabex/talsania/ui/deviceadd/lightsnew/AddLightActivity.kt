/*
 * Hosts the add-light flow in a plain fragment container layout, inflated once on first access.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import android.os.Bundle
import app.binding.FragmentContainerBinding
import com.rensabex.talsania.ui.common.BaseActivity

internal class AddLightActivity : BaseActivity() {
    /**
     * Unsynchronized lazy; the binding is first read in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentContainerBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
