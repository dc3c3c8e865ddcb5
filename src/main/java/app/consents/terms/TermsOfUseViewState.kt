/*
 * Holds three observable flags for the terms-of-use screen. Both copy and reset act on the same
 * shared ChangeAwareState holders, not fresh ones.
 */
package app.consents.terms

import app.observe.ChangeAwareState
import app.observe.Clearable

class TermsOfUseViewState(
    val isChecked: ChangeAwareState<Boolean> = ChangeAwareState(),
    val isSubmitEnabled: ChangeAwareState<Boolean> = ChangeAwareState(),
    val isAgreementVisible: ChangeAwareState<Boolean> = ChangeAwareState()
) : Clearable {
    /**
     * Calls markDirty on each of the three holders, so none is left out when the state is cleared.
     */
    override fun reset() {
        isChecked.markDirty()
        isSubmitEnabled.markDirty()
        isAgreementVisible.markDirty()
    }

    fun copy(
        isChecked: Boolean? = this.isChecked.value,
        isSubmitEnabled: Boolean? = this.isSubmitEnabled.value,
        isAgreementVisible: Boolean? = this.isAgreementVisible.value
    ): TermsOfUseViewState {
        // The new state reuses this object's holders, so writing values here also changes them on
        // this object. Omitted arguments write back the current value.
        val state = TermsOfUseViewState(this.isChecked, this.isSubmitEnabled, this.isAgreementVisible)

        state.isChecked.value = isChecked
        state.isSubmitEnabled.value = isSubmitEnabled
        state.isAgreementVisible.value = isAgreementVisible

        return state
    }
}
