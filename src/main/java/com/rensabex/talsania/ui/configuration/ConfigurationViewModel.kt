/*
 * Drives the configuration screen: on load it shows the composition's subtitle, then turns the
 * awaited configuration values into components through the injected transformation and publishes
 * them. Apply requests go to the shared view model, and each of its applied events is turned into
 * a back route.
 */
package com.rensabex.talsania.ui.configuration

import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import app.configuration3.ComponentsState
import app.configuration3.ConfigurationComposition
import app.customersupport.mapping.SuspendFunction
import com.rensabex.talsania.arch.BaseViewModel
import kotlinx.coroutines.delay

class ConfigurationViewModel(
    private val shared: ConfigurationShareViewModel,
    private val composition: ConfigurationComposition,
    private val configurationTransformation: SuspendFunction<List<ConfigurationValue>, GroupsResult>
) : BaseViewModel() {

    companion object

    fun onSaveAsTemplateClicked() {
        postEvent(ConfigurationRoute.DoneRoute)
    }

    override fun onLoad() {
        launch {
            val state = currentState()
            val cacheName = composition.subtitle.await()
            // The subtitle is published before the values are awaited, so it can show while
            // the components are still pending.
            setData(state.copy(subtitle = cacheName))
            val configurationValues = composition.configurationValues.await()
            val componentState = configurationTransformation(configurationValues)
            // brief pause before the components are published
            delay(500)
            // Reads the state again rather than reusing the copy taken before the awaits, so the
            // subtitle set earlier is kept.
            setData(currentState().copy(components = componentState))
        }
        shared.appliedEvents.observe(lifecycleHelper) {
            this.postEvent(ConfigurationRoute.BackRoute)
        }
    }

    /**
     * With no data yet, a fresh ComponentsState is the starting point.
     */
    private fun currentState(): ComponentsState =
        currentData as ComponentsState? ?: ComponentsState()

    fun applyConfiguration(){
        shared.onApplyConfigurationAction()
    }
}
