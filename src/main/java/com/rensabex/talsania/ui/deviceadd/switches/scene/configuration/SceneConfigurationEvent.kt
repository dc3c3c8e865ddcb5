/*
 * Defines the single event, Completed, after which the fragment navigates onward.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene.configuration

sealed class SceneConfigurationEvent {
    object Completed : SceneConfigurationEvent()
}
