/*
 * Decides where the splash screen goes after it loads, publishing each decision as a SplashEvent
 * through setData. It loads the saved profile, waits one second, then logs in the stored account,
 * or checks the account count if there is none. A successful login either chooses the next screen
 * at once or, when the online backup feature is enabled, first emits Calculating and recalculates
 * project states. A failed login goes to code verification, and thrown errors end in NoNavigation
 * or the account-count check.
 */
package com.rensabex.talsania.ui.splash

import android.content.Context
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.components.models.AccountUnauthorizedBehavior
import com.rensabex.talsania.data.models.Feature
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.ui.splash.SplashEvent.Calculating
import com.rensabex.talsania.ui.splash.SplashEvent.NavigateToAccountCreate
import com.rensabex.talsania.ui.splash.SplashEvent.NavigateToCodeVerification
import com.rensabex.talsania.ui.splash.SplashEvent.NavigateToDashboard
import com.rensabex.talsania.ui.splash.SplashEvent.NoNavigation
import app.repository2.TalsaNiaRepository
import app.model3.Account
import app.model3.State
import app.features.PerAccountFeatureSource
import kotlinx.coroutines.delay
import model.LoginResult
import app.permission.NotificationGate
import repository.LoginService
import repository.SingleEnergyFetcher
import app.util.ViewContextChecks

class SplashViewModel(
    private val context: Context,
    private val talsaNia: TalsaNiaRepository,
    private val calculateProjectsStatesUseCase: SingleEnergyFetcher,
    private val featureFlags: PerAccountFeatureSource,
    private val loginUseCase: LoginService,
    private val shouldAskForNotificationPermissionUseCase: NotificationGate
) :
    BaseViewModel() {
    companion object

    /**
     * Checks accounts count and navigates to account creation if no accounts are available,
     * otherwise emits no navigation
     */
    private fun navigateIfNoAccounts() = launch {
        try {
            // An empty account list gives NavigateToAccountCreate(false, null); one or more
            // accounts gives NoNavigation.
            val accountsCount = talsaNia.loadAccounts().size
            val splashEvent =
                if (accountsCount <= 0) NavigateToAccountCreate(
                    false,
                    null
                ) else NoNavigation
            setData(splashEvent)
        } catch (e: Throwable) {
            setData(NoNavigation)
        }
    }

    private fun navigateToNextScreen(
        account: Account?,
        goToCreateProject: Boolean,
        goToCloudSync: Boolean
    ) {
        // A null account and an account without a display name both lead to account creation with
        // goToCreateUser set to true, passing the email only when an account exists.
        val splashEvent = if (account?.displayName != null) {
            NavigateToDashboard(goToCreateProject, goToCloudSync)
        } else {
            NavigateToAccountCreate(true, account?.email)
        }
        setData(splashEvent)
    }

    private fun login(account: Account) = launch {
        try {
            // Any exception from logIn, including one raised under the LOG_OUT_AND_THROW behavior,
            // reaches the catch below.
            when (val loginResult = loginUseCase.logIn(
                account,
                AccountUnauthorizedBehavior.LOG_OUT_AND_THROW,
                false
            )) {
                is LoginResult.Success -> {
                    val logInState = loginResult.state
                    val onlineBackupEnabled = featureFlags.isFeatureEnabledC(Feature.PerAccount.ONLINE_BACKUP)

                    if (onlineBackupEnabled) {
                        recalculateProjectsState(logInState)
                    } else {
                        // The create-project flag is true when the state has no project or the
                        // project id is null, and cloud sync is never requested on this path.
                        navigateToNextScreen(logInState.account, logInState.project?.id == null, false)
                    }
                }

                is LoginResult.Failure -> {
                    setData(NavigateToCodeVerification(loginResult.email))
                }
            }
        } catch (e: Throwable) {
            // if anything fails in login, stay on the splash screen
            setData(NoNavigation)
        }
    }

    private fun recalculateProjectsState(state: State) {
        // Calculating is set before the recalculation coroutine starts.
        setData(Calculating)
        // on failure navigate without the recalculated project states
        launch(errorHandler().addPlugin {
            navigateToNextScreen(state.account, state.project?.id == null, false)
            null
        }.asExceptionHandler()) {
            val result = calculateProjectsStatesUseCase.calculateProjectsStates()
            // On success, both flags come from the recalculation result rather than the login
            // state.
            navigateToNextScreen(state.account, result.isGoToCreateProject, result.isGoToCloudSync)
        }
    }

    fun onNotificationPermissionHandled() {
        launch {
            // This check sits outside the try, so a failure here does not fall back to the
            // account-count check.
            ViewContextChecks.requireContext(context)
            try {
                val logInState = talsaNia.loadProfile()

                delay(1000)

                val account = logInState.account
                if (account != null) {
                    login(account)
                } else {
                    navigateIfNoAccounts()
                }
            } catch (e: Throwable) {
                // If the profile cannot be loaded, the only remaining choice is between account
                // creation and staying put.
                navigateIfNoAccounts()
            }
        }
    }

    override fun onLoad() {
        // Loading the screen runs the same sequence as a handled notification permission.
        onNotificationPermissionHandled()
    }
}
