/*
 * One-shot signals from the view model; Finished ends template creation.
 */
package com.rensabex.talsania.ui.template.create

sealed class CreateTemplateEvent {
    object Finished : CreateTemplateEvent()
}
