/*
 * Shows the consent flow by setting a layout that only hosts fragments as its content view.
 */
package com.rensabex.talsania.ui.consents.terms

import android.os.Bundle
import com.rensabex.talsania.databinding.FragmentContainerBinding
import com.rensabex.talsania.ui.common.BaseActivity

class ConsentsActivity : BaseActivity() {

    /**
     * Unsynchronized lazy init; only read on the main thread, starting in onCreate.
     */
    private val binding: FragmentContainerBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentContainerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
