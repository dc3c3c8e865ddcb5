/*
 * Builds navigation directions without arguments for the two exits from the customer support
 * services screen: the problem report flow and the call support destination.
 */
package com.rensabex.talsania.ui.reportproblem.customersupport.services

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.rensabex.talsania.R

/** Navigation directions leaving the customer support services screen. */
abstract class Args {
    companion object {
        fun reportProblemDestination(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_report_problem)

        fun callSupportDestination(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_call_support)
    }
}
