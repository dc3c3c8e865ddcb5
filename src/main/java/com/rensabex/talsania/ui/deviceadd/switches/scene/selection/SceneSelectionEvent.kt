/*
 * One-shot signals from the selection model to its fragment: confirm, ask to replace, or skip.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene.selection

sealed class SceneSelectionEvent {
    class SceneConfirmed(val index: Long) : SceneSelectionEvent()
    class ReplaceConfirmRequested(val index: Long) : SceneSelectionEvent()
    object SkipRequested : SceneSelectionEvent()
}
