/*
 * Keeps three nullable profile strings in change-aware state objects; reset marks each one dirty,
 * and copyWith writes new values through those objects.
 */
package accountdetails

import app.observe.ChangeAwareState
import app.observe.Clearable

class UserProfileState(
    val userName: ChangeAwareState<String?> = ChangeAwareState(),
    val userEmail: ChangeAwareState<String?> = ChangeAwareState(),
    val avatarResource: ChangeAwareState<String?> = ChangeAwareState(),
) : Clearable {
    override fun reset() {
        userName.markDirty()
        userEmail.markDirty()
        avatarResource.markDirty()
    }

    /**
     * The returned holder wraps the very same three state objects as this one, so the values set
     * below are also seen through the original.
     */
    fun copyWith(
        name: String?,
        email: String?,
        avatar: String?,
    ) = UserProfileState(
        userName,
        userEmail,
        avatarResource,
    ).apply {
        userName.setValue(name)
        userEmail.setValue(email)
        avatarResource.setValue(avatar)
    }
}
