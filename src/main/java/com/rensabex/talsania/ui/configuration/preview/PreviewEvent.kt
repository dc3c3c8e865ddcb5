package com.rensabex.talsania.ui.configuration.preview

/**
 * One-shot events posted by the select-template and edit actions.
 */
sealed class PreviewEvent {
    object SelectTemplateEvent : PreviewEvent()
    object EditEvent : PreviewEvent()
}
