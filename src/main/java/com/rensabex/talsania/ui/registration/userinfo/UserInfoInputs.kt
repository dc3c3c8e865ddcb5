/*
 * Holds the user-info form's three observable values (name text with a counter flag, a picked
 * image as Uri plus stream, and submit enablement), each in its own ChangeAwareState. reset calls
 * markDirty on all three holders. copyWith returns a new wrapper around the same holders, so
 * writes made through the copy are seen by the original too.
 */
package com.rensabex.talsania.ui.registration.userinfo

import android.net.Uri
import java.io.InputStream
import app.observe.ChangeAwareState
import app.observe.Clearable

class UserInfoInputs(
    val nameInput: ChangeAwareState<Input> = ChangeAwareState(),
    val image: ChangeAwareState<Image> = ChangeAwareState(),
    val submit: ChangeAwareState<Submit> = ChangeAwareState()
) : Clearable {
    override fun reset() {
        nameInput.markDirty()
        image.markDirty()
        submit.markDirty()
    }

    // The copy shares the same state holders and pushes the new values into them.
    fun copyWith(
        input: Input? = nameInput.value,
        image: Image? = this.image.value,
        submitState: Submit? = submit.value
    ) = UserInfoInputs(
        this.nameInput,
        this.image,
        this.submit
    ).apply {
        // Omitted arguments default to the holders' current values, so only the values you pass
        // change anything, and passing null explicitly writes null.
        this.nameInput.value = input
        this.image.value = image
        this.submit.value = submitState
    }

    data class Image(val uri: Uri?, val inputStream: InputStream?)
    data class Input(val text: String, val isCounterEnabled: Boolean)
    data class Submit(val isEnabled: Boolean)
}
