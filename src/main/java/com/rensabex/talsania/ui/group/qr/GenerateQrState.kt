/*
 * Holds the QR screen's subtitle, bitmap and step, each in its own ChangeAwareState. copy writes
 * new values through those same holders, and clear marks each holder as dirty.
 */
package com.rensabex.talsania.ui.group.qr

import android.graphics.Bitmap
import app.observe.ChangeAwareState
import app.observe.Clearable

class GenerateQrState(
    val subtitle: ChangeAwareState<String?> = ChangeAwareState(),
    val qrCode: ChangeAwareState<Bitmap?> = ChangeAwareState(),
    val step: ChangeAwareState<Step?> = ChangeAwareState()
) : Clearable {

    enum class Step {
        INITIAL,
        PROGRESS,
        OUT_OF_RANGE,
        GENERATED
    }

    override fun clear() {
        subtitle.markDirty()
        qrCode.markDirty()
        step.markDirty()
    }

    fun copy(
        title: String? = subtitle.value,
        qr: Bitmap? = qrCode.value,
        newStep: Step? = step.value
    ): GenerateQrState {
        // This reuses the existing holders, so the returned state and this one share the same
        // values.
        val state = GenerateQrState(subtitle, qrCode, step)
        state.subtitle.setValue(title)
        state.qrCode.setValue(qr)
        state.step.setValue(newStep)
        return state
    }
}
