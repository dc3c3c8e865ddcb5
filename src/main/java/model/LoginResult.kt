package model

import app.model3.State

/**
 * How a log-in ended: with the signed-in state, or with the e-mail of an account that has to verify
 * a code first.
 */
sealed class LoginResult {
    data class Success(val state: State) : LoginResult()

    data class Failure(val email: String) : LoginResult()
}
