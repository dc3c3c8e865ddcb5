/*
 * Two singleton routes for leaving the configuration screen: back and done.
 */
package com.rensabex.talsania.ui.configuration

sealed class ConfigurationRoute {
    object BackRoute : ConfigurationRoute()
    object DoneRoute : ConfigurationRoute()
}
