package repository

import app.model3.Account
import com.rensabex.talsania.components.models.AccountUnauthorizedBehavior
import model.LoginResult

interface LoginService {
    /**
     * userPreferred defaults to true when the caller leaves it out.
     */
    suspend fun logIn(
        account: Account,
        behavior: AccountUnauthorizedBehavior,
        userPreferred: Boolean = true
    ): LoginResult
}
