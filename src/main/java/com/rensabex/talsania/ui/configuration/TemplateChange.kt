/*
 * A template change is either an on/off toggle or applying a template, with an overwrite choice.
 */
package com.rensabex.talsania.ui.configuration

import app.configuration2.Template

sealed class TemplateChange {
    class Toggle(val isEnabled: Boolean) : TemplateChange()

    class ApplyTemplate(
        val template: Template,
        val isOverwrite: Boolean
    ) : TemplateChange()
}
