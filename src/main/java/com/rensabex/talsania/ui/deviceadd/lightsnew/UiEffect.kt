/*
 * Sealed set of eight effects, so a when over UiEffect must cover every one. Only
 * ShowTorchingSelectionDialog compares by value.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.model2.Commissionable

sealed class UiEffect {
    class Finish(val success: Boolean) : UiEffect()
    object ShowResetDialog : UiEffect()
    object ShowRetryDialog : UiEffect()
    object Cancel : UiEffect()
    object Retry : UiEffect()
    data class ShowTorchingSelectionDialog(val devices: List<Commissionable>) : UiEffect()
    class ShowOptions(val options: List<AddLightOption>) : UiEffect()
    object Dismiss : UiEffect()
}
