package com.rensabex.talsania.ui.configuration.preview

/**
 * One-shot events posted by the confirm and cancel actions.
 */
sealed class PreviewEvent {
    object ConfirmEvent : PreviewEvent()
    object CancelEvent : PreviewEvent()
}
