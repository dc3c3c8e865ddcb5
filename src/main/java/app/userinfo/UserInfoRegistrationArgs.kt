package app.userinfo

/**
 * What the user-info screen needs from its arguments: the account (its e-mail) whose profile is
 * filled in.
 */
data class UserInfoRegistrationArgs(val accountId: String)
