/*
 * Hosts the QR generation screen: it lazily inflates a fragment container layout and sets that
 * layout's root as the content view in onCreate.
 */
package com.rensabex.talsania.ui.group.qr

import android.os.Bundle
import app.binding.FragmentContainerBinding5
import com.rensabex.talsania.ui.common.BaseActivity

class GenerateQrActivity : BaseActivity() {

    private val bindingDelegate = lazy(LazyThreadSafetyMode.NONE) {
        FragmentContainerBinding5.inflate(layoutInflater)
    }
    private val binding by bindingDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
    }
}
