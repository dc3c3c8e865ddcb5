/*
 * Hosts the report-problem navigation host inside a fragment-container layout and reads its launch
 * arguments from the intent extras. In customer support mode it re-inflates the navigation graph
 * and gives it a different start destination; in any other mode the host's graph is left
 * untouched.
 */
package com.rensabex.talsania.ui.reportproblem

import android.os.Bundle
import app.binding.FragmentContainerBinding8
import com.rensabex.talsania.ext.findNavController
import com.rensabex.talsania.ui.common.BaseActivity
import kotlin.LazyThreadSafetyMode
import app.resources.LayoutResourceIds
import app.resources.ViewIds

class ReportProblemActivity : BaseActivity() {

    /**
     * The binding is inflated on first access with no locking. The setContentView call in onCreate
     * is that first access.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentContainerBinding8.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // This throws if the activity was started without any extras. A bundle that lacks the mode
        // key still works, because fromBundle falls back to REPORT_PROBLEM.
        val args = requireNotNull(intent.extras)
            .let { ReportProblemActivityArgs.fromBundle(it) }

        // The customer support flow starts the navigation graph at its own destination.
        if (args.reportProblemFlowMode == ReportProblemFlowMode.CUSTOMER_SUPPORT) {
            val navController = findNavController(binding.reportProblemNavHost)
            val graphInflater = navController.navInflater
            val graph = graphInflater.inflate(LayoutResourceIds.navGraph)
            // The start destination must be set before setGraph, because setGraph navigates
            // straight to the graph's start destination.
            graph.setStartDestination(ViewIds.customerSupportStart)
            navController.setGraph(graph, null)
        }
    }
}
