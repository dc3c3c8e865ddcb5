package com.rensabex.talsania.ui.light.update

import provider.FileProvider

/**
 * One-off events from the firmware update screen. Only ShowRemoveSwitchesWarningDialog carries
 * data: the image the update starts with once the warning is confirmed.
 */
sealed interface FirmwareUpdateEvent {
    object NavigateBack : FirmwareUpdateEvent
    object ShowInfoDialog : FirmwareUpdateEvent
    object ShowCloseDialog : FirmwareUpdateEvent
    object ShowUpdateConfirmationDialog : FirmwareUpdateEvent
    object PickFile : FirmwareUpdateEvent
    object ShowErrorDialog : FirmwareUpdateEvent
    data class ShowRemoveSwitchesWarningDialog(val imageProvider: FileProvider) : FirmwareUpdateEvent
}
