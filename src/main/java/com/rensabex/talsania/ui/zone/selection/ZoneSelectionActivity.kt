/*
 * Shows the zone selection screen: inflates a container layout through view binding as its
 * content, then sets the enter and exit animations for the transition.
 */
package com.rensabex.talsania.ui.zone.selection

import android.os.Bundle
import com.rensabex.talsania.R
import app.binding.ContainerFragmentSecondBinding
import com.rensabex.talsania.ui.common.BaseActivity

class ZoneSelectionActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ContainerFragmentSecondBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
    }
}
