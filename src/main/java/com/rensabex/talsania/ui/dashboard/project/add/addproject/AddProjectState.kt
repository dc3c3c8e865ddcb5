/*
 * Holds the add/edit project screen's state as eight observable holders plus one plain enabled
 * flag. Input, Submit and Contributors are the value types those holders carry. reset marks every
 * holder dirty. copy builds a new instance around the same holders and writes new values into
 * them, so the original and the copy stay bound to one set of holders.
 */
package com.rensabex.talsania.ui.dashboard.project.add.addproject

import app.observe.ChangeAwareState
import app.observe.Clearable

class AddProjectState(
    val nameInput: ChangeAwareState<Input> = ChangeAwareState(),
    val localNameInput: ChangeAwareState<Input> = ChangeAwareState(),
    val locationInput: ChangeAwareState<Input> = ChangeAwareState(),
    val submit: ChangeAwareState<Submit> = ChangeAwareState(),
    val editMode: ChangeAwareState<Boolean> = ChangeAwareState(),
    val isDeleteEnabled: ChangeAwareState<Boolean> = ChangeAwareState(),
    val contributors: ChangeAwareState<Contributors> = ChangeAwareState(),
    val isLocalNameEnabled: ChangeAwareState<Boolean> = ChangeAwareState(),
    val isEnabled: Boolean = false
) : Clearable {
    /**
     * Only the eight holders are marked dirty. The plain isEnabled flag is left as it is, and no
     * holder value is written here.
     */
    override fun reset() {
        nameInput.markDirty()
        localNameInput.markDirty()
        locationInput.markDirty()
        submit.markDirty()
        editMode.markDirty()
        isDeleteEnabled.markDirty()
        contributors.markDirty()
        isLocalNameEnabled.markDirty()
    }

    // The copy shares this instance's state holders and writes the new values into them.
    fun copy(
        nameInput: Input? = this.nameInput.value,
        localNameInput: Input? = this.localNameInput.value,
        locationInput: Input? = this.locationInput.value,
        submit: Submit? = this.submit.value,
        editMode: Boolean? = this.editMode.value,
        isDeleteEnabled: Boolean? = this.isDeleteEnabled.value,
        contributors: Contributors? = this.contributors.value,
        isLocalNameEnabled: Boolean? = this.isLocalNameEnabled.value,
        isEnabled: Boolean = this.isEnabled,
    ) = AddProjectState(
        nameInput = this.nameInput,
        localNameInput = this.localNameInput,
        locationInput = this.locationInput,
        submit = this.submit,
        editMode = this.editMode,
        isDeleteEnabled = this.isDeleteEnabled,
        contributors = this.contributors,
        isLocalNameEnabled = this.isLocalNameEnabled,
        isEnabled = isEnabled
    ).apply {
        // Each parameter defaults to the holder's current value, so every holder is written on
        // each call. For example, copy(editMode = true) writes true into editMode and writes each
        // other holder's own current value back into it.
        this.nameInput.value = nameInput
        this.localNameInput.value = localNameInput
        this.locationInput.value = locationInput
        this.submit.value = submit
        this.editMode.value = editMode
        this.isDeleteEnabled.value = isDeleteEnabled
        this.contributors.value = contributors
        this.isLocalNameEnabled.value = isLocalNameEnabled
    }

    /**
     * Carries a field's text together with whether its character counter should show.
     */
    data class Input(
        val text: String,
        val isCounterEnabled: Boolean
    )

    data class Submit(
        val isEnabled: Boolean,
    )

    /**
     * The list is typed as Any, so the element type is not checked here.
     */
    data class Contributors(
        val list: List<Any>,
        val isEnabled: Boolean,
        val isLoading: Boolean
    )
}
