/*
 * Holds the screen's template rows and the submit availability in change-aware holders that the
 * fragment consumes.
 */
package com.rensabex.talsania.ui.template.select

import app.model2.Selectable
import app.model2.Template as TemplateItem
import app.observe.ChangeAwareState
import app.observe.Clearable

class SelectTemplateState(
    val templates: ChangeAwareState<List<Selectable<TemplateItem>>> = ChangeAwareState(),
    val submit: ChangeAwareState<Submit> = ChangeAwareState(),
) : Clearable {
    data class Submit(
        val isEnabled: Boolean,
    )

    override fun clear() {
        templates.markDirty()
        submit.markDirty()
    }

    /**
     * Passing null for a parameter stores null, while leaving it out keeps the current value.
     * Because the holders are shared, this instance changes as well.
     */
    fun copyWith(
        items: List<Selectable<TemplateItem>>? = templates.value,
        submit: Submit? = this.submit.value,
    ): SelectTemplateState {
        // The copy shares the same state holders as this instance.
        val copy = SelectTemplateState(templates, this.submit)
        copy.templates.value = items
        copy.submit.value = submit
        return copy
    }
}
