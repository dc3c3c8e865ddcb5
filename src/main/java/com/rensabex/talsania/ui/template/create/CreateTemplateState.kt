/*
 * Holds the screen state as three change-aware holders: name input, description input and submit.
 * The view model builds updates with withValues, and the fragment reads each holder separately.
 */
package com.rensabex.talsania.ui.template.create

import app.observe.ChangeAwareState
import app.observe.Clearable

class CreateTemplateState(
    val nameInput: ChangeAwareState<Input> =
        ChangeAwareState(),
    val descriptionInput: ChangeAwareState<Input> =
        ChangeAwareState(),
    val submit: ChangeAwareState<Submit> =
        ChangeAwareState(),
) : Clearable {
    override fun clear() {
        nameInput.markDirty()
        descriptionInput.markDirty()
        submit.markDirty()
    }

    /**
     * The copy reuses the same holder objects, so assigning the values below also changes this
     * instance. Arguments that are left out keep their current value.
     */
    fun withValues(
        newNameInput: Input? = nameInput.value,
        newDescriptionInput: Input? = descriptionInput.value,
        newSubmit: Submit? = submit.value,
    ) = CreateTemplateState(
        nameInput = nameInput,
        descriptionInput = descriptionInput,
        submit = submit,
    ).apply {
        nameInput.value = newNameInput
        descriptionInput.value = newDescriptionInput
        submit.value = newSubmit
    }

    data class Input(
        val hasError: Boolean,
        val text: String,
        val isCounterEnabled: Boolean,
    )

    data class Submit(
        val isEnabled: Boolean,
    )
}
