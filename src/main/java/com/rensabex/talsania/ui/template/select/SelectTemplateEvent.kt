/*
 * Lists the one-off events the template selection screen reacts to.
 */
package com.rensabex.talsania.ui.template.select

sealed class SelectTemplateEvent {
    object Close : SelectTemplateEvent()
}
