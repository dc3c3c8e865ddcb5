/*
 * Hosts the light details navigation graph in a container layout. onCreate inflates the binding,
 * sets it as content, then starts the graph with lightAddress from the launching intent's extras,
 * repacked as the start fragment's arguments.
 */
package com.rensabex.talsania.ui.light.details

import android.os.Bundle
import com.rensabex.talsania.ext.findNavController
import com.rensabex.talsania.ui.common.BaseActivity
import databinding.ActivityContainerBinding
import kotlin.LazyThreadSafetyMode
import com.rensabex.talsania.R
import util.require

class LightDetailsActivity : BaseActivity() {
    /**
     * NONE skips synchronisation, so the binding must only be read from the main thread, as
     * onCreate does.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityContainerBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Passing a bundle to setGraph hands it to the graph's start destination. fromBundle
        // throws IllegalArgumentException when lightAddress is absent or null.
        findNavController(
            this,
            binding.lightDetailsNavHost
        ).setGraph(
            R.navigation.light_details_graph,
            LightDetailsActivityArgs.fromBundle(require(intent.extras)).lightAddress.let { lightAddress ->
                LightDetailsFragmentArgs(lightAddress).toBundle()
            }
        )
    }
}
