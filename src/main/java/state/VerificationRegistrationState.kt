package state

import app.observe.ChangeAwareState
import app.observe.Clearable

/**
 * What the verification screen shows: the code typed so far, the e-mail the code went to, and the
 * seconds left before another code may be asked for.
 */
class VerificationRegistrationState(
    val code: ChangeAwareState<String> = ChangeAwareState(),
    val email: ChangeAwareState<String> = ChangeAwareState(),
    val resendCountdown: ChangeAwareState<Long> = ChangeAwareState(),
) : Clearable {
    override fun reset() {
        code.markDirty()
        email.markDirty()
        resendCountdown.markDirty()
    }

    // The copy shares these holders and puts the given values into them.
    fun copy(
        code: String? = this.code.value,
        email: String? = this.email.value,
        resendTimeLeft: Long? = this.resendCountdown.value,
    ) = VerificationRegistrationState(this.code, this.email, this.resendCountdown).apply {
        this.code.value = code
        this.email.value = email
        this.resendCountdown.value = resendTimeLeft
    }
}
