/*
 * A suspending call with no arguments that yields a StartupNavigator.
 */
package repository

import app.model2.StartupNavigator

interface SingleEnergyFetcher {
    suspend fun calculateProjectsStates(): StartupNavigator
}
