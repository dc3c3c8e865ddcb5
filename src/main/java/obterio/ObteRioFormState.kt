/*
 * Holds five change-aware form values: the contributor list, the submit and add-contributor
 * enabled flags, a loader flag and an email.
 */
package obterio

import app.observe.ChangeAwareState
import app.observe.Clearable

class ObteRioFormState(
    val contributors: ChangeAwareState<List<*>?> = ChangeAwareState(),
    val isSubmitBtnEnabled: ChangeAwareState<Boolean?> = ChangeAwareState(),
    val showLoader: ChangeAwareState<Boolean?> = ChangeAwareState(),
    val email: ChangeAwareState<String?> = ChangeAwareState(),
    val isAddContributorBtnEnabled: ChangeAwareState<Boolean?> = ChangeAwareState()
) : Clearable {
    /**
     * Each of the five state objects is marked dirty.
     */
    override fun reset() {
        contributors.markDirty()
        isSubmitBtnEnabled.markDirty()
        showLoader.markDirty()
        email.markDirty()
        isAddContributorBtnEnabled.markDirty()
    }

    /**
     * Each parameter defaults to its current value, so copy(showLoader = true) sets the other four
     * to what they already hold and changes only the loader flag.
     */
    fun copy(
        contributors: List<*>? = this.contributors.getValue(),
        isSubmitBtnEnabled: Boolean? = this.isSubmitBtnEnabled.getValue(),
        showLoader: Boolean? = this.showLoader.getValue(),
        email: String? = this.email.getValue(),
        isAddContributorBtnEnabled: Boolean? = this.isAddContributorBtnEnabled.getValue()
    ) = ObteRioFormState(
        this.contributors,
        this.isSubmitBtnEnabled,
        this.showLoader,
        this.email,
        this.isAddContributorBtnEnabled
    ).apply {
        // Inside apply, "this" is the new holder, but its fields are the same state objects as the
        // original's, so these writes also show through the original.
        this.contributors.setValue(contributors)
        this.isSubmitBtnEnabled.setValue(isSubmitBtnEnabled)
        this.showLoader.setValue(showLoader)
        this.email.setValue(email)
        this.isAddContributorBtnEnabled.setValue(isAddContributorBtnEnabled)
    }
}
