package com.rensabex.talsania.ui.deviceadd.lightsnew

sealed class UiEffect {
    class BooleanEffect(val visible: Boolean) : UiEffect()
    object Idle : UiEffect()
    object Done : UiEffect()
    object Cancel : UiEffect()
    object Retry : UiEffect()
    /**
     * Only this effect compares by value; the other classes compare by identity.
     */
    data class ShowMockTorchingSelectionDialog(val devices: List<AdvertisedDevice>) : UiEffect()
    class ShowOptions(val options: List<UiOption>) : UiEffect()
    object Dismiss : UiEffect()
}
