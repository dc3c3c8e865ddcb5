/*
 * Drives the code verification screen: a six-digit code triggers a registration update, then posts
 * a navigation event chosen by the flow mode. A resend, serialized by a mutex, requests a new code
 * and starts a 30-second countdown whose ticks write the remaining seconds into the state. Each
 * state update copies the current state, so the other fields are kept. If verification reports a
 * missing account, local deletion runs as pendingJob, and the dismiss handler waits for it.
 */
package com.rensabex.talsania.ui.registration.verification

import android.os.CountDownTimer
import app.registration.RegistrationArgs
import app.repository2.TalsaNiaRepository
import app.sdk.SecureIds
import state.VerificationRegistrationState
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.errors.InstanceCheckPlugin
import com.rensabex.talsania.core.data.AccountDeletionMode
import com.rensabex.talsania.core.data.AccountNotFoundException
import com.rensabex.talsania.core.data.RegistrationStatus
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.ui.registration.RegistrationFlowMode
import com.rensabex.talsania.ui.registration.Type
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

public class VerificationRegistrationViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val args: RegistrationArgs
) : BaseViewModel() {

    /**
     * Blocks new resend requests while the countdown runs; it is set under the mutex after a
     * successful resend and cleared when the timer finishes.
     */
    private var resendActive: Boolean = false

    private var pendingJob: Job? = null

    private val resendCodeCountdownTimer by lazy {
        object : CountDownTimer(
            RESEND_TIMEOUT.inWholeMilliseconds,
            TICK_INTERVAL.inWholeMilliseconds
        ) {
            override fun onFinish() {
                resendActive = false
                getCurrentState().copy(resendTimeLeft = 0).setData()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds truncate, so 29_400 ms left shows as 29.
                getCurrentState().copy(resendTimeLeft = millisUntilFinished.milliseconds.inWholeSeconds).setData()
            }
        }
    }

    private val resendCodeMutex by lazy { Mutex() }

    /**
     * A null state yields a default one; a state of another type makes the cast throw.
     */
    private fun getCurrentState() = currentData as VerificationRegistrationState?
        ?: VerificationRegistrationState()

    private fun VerificationRegistrationState.setData() = setData(this)

    override fun onLoad() {
        getCurrentState().copy(email = args.email).setData()
    }

    override fun onCleared() {
        resendCodeCountdownTimer.cancel()
        super.onCleared()
    }

    public fun onAccountDeleteOnAnotherDeviceDismissedAction() {
        launchWithBlockingLoading {
            // This is null when no deletion was started, and then the event is posted at once;
            // otherwise the dismissal waits until the local deletion job ends.
            pendingJob?.join()
            postEvent(VerificationAction.AccountDeletedDismissed)
        }
    }

    private fun isValidCode(code: String): Boolean {
        // matches needs the whole string to fit, so only exactly six digits pass: 123456 does,
        // while 12345 and 1234567 do not.
        return code.matches(CODE_PATTERN)
    }

    public fun onChange(code: String) {
        // Incomplete or non-digit input is ignored, with no request and no error.
        if (isValidCode(code)) {
            launchWithBlockingLoading(
                exceptionHandler = createErrorHandler()
                    .addPlugins(
                        false,
                        // The account was not found: remove it locally and tell the user.
                        InstanceCheckPlugin(AccountNotFoundException::class.java) {
                            pendingJob = cachedAsync {
                                talsaNia.deleteAccount(AccountDeletionMode.LOCAL)
                            }
                            postEvent(VerificationAction.AccountDeletedOnAnotherDevice)
                        }
                    )
                    .asExceptionHandler()
            ) {
                // A new random password is generated on each attempt and sent along with the code.
                val defaultPassword = SecureIds.randomPassword()
                val status = when (args.type) {
                    Type.REGISTRATION -> RegistrationStatus.VERIFY
                    Type.RECOVERY -> RegistrationStatus.RECOVER
                }
                talsaNia.updateRegistration(status, args.email, defaultPassword, code)
                // Runs only if updateRegistration returned without throwing; on a failure the
                // error handler takes over and no navigation event is posted.
                val action = when (args.registrationFlowMode) {
                    RegistrationFlowMode.REGISTRATION, RegistrationFlowMode.CREATE_USER_INFO ->
                        VerificationAction.NavigateToUserInfo(args.type, args.email)

                    RegistrationFlowMode.CODE_VERIFICATION_WITH_NAVIGATION_TO_PROJECTS ->
                        VerificationAction.NavigateToProjects

                    RegistrationFlowMode.CODE_VERIFICATION_FOR_RESULT ->
                        VerificationAction.ForResult
                }
                postEvent(action)
            }
        }
    }

    public fun onResendCodeClicked() {
        launchWithBlockingLoading {
            resendCodeMutex.withLock {
                if (resendActive) {
                    return@launchWithBlockingLoading
                }

                // Cancelling first means the countdown restarts from the full timeout.
                resendCodeCountdownTimer.cancel()

                val status = when (args.type) {
                    Type.REGISTRATION -> RegistrationStatus.VERIFY
                    Type.RECOVERY -> RegistrationStatus.RECOVER
                }
                // Runs before the timer starts and before the flag is set, so if this call throws,
                // resending stays available for another try.
                talsaNia.resendVerificationCode(args.email, status)
                resendCodeCountdownTimer.start()
                resendActive = true
                getCurrentState().copy(resendTimeLeft = RESEND_TIMEOUT.inWholeSeconds).setData()
            }
        }
    }

    private companion object {
        private val RESEND_TIMEOUT = 30.seconds
        private val TICK_INTERVAL = 1.seconds
        private val CODE_PATTERN = "\\d{6}".toRegex()
    }
}
