/*
 * Hosts the account details screen: inflates a shared host layout and sets its root as the content
 * view, leaving the screen content to that layout.
 */
package com.rensabex.talsania.ui.accountdetails

import android.os.Bundle
import app.binding.FragmentHostBinding
import com.rensabex.talsania.ui.common.BaseActivity

class AccountDetailsActivity : BaseActivity() {
    /**
     * Unsynchronized lazy is enough because the binding is only touched from onCreate on the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentHostBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
