package app.userinfo

import android.os.Bundle

/**
 * Arguments of the user-info destination, as VerificationRegistrationDirections.toUserInfoAction
 * writes them: the account's e-mail under "email" (read as value) and the flow type under "type".
 */
data class UserInfoRegistrationFragmentArgs(val value: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserInfoRegistrationFragmentArgs {
            bundle.classLoader = UserInfoRegistrationFragmentArgs::class.java.classLoader
            val email = requireNotNull(bundle.getString("email")) {
                "Required argument \"email\" is missing or null"
            }
            return UserInfoRegistrationFragmentArgs(email)
        }
    }
}
