/*
 * Drives the account details screen. onLoad copies the repository's profile into UserProfileState.
 * Deletion runs as a loop of precondition checks, then confirmation and authentication. Each
 * acceptance step takes the AcceptedPreconditions handed back by the screen, sets one flag to true
 * and runs the ConsentStore check again. That check posts one effect, which carries the
 * accumulated flags so the screen can send them in on the next acceptance. Repository and check
 * calls run inside launchWithBlockingLoading, and results leave only through postEvent or setData.
 */
package com.rensabex.talsania.ui.accountdetails

import accountdetails.AcceptedPreconditions
import accountdetails.UserProfileState
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.errors.InstanceCheckPlugin
import com.rensabex.talsania.core.data.AccountDeletionMode
import com.rensabex.talsania.core.data.UnauthorizedRequestException
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.sdk.utils.RemoteAccountDeletionFailedException
import app.i18n.StringResourceProvider
import model.DoneSentinel
import model.EmptySentinel
import model.IdleSentinel
import model.LoadedSentinel
import model.Sentinel
import app.repository2.TalsaNiaRepository
import app.resources.AppResourceIds
import app.account2.ConsentStore

class AccountDetailsViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val checkAccountDeletionPreconditionsUseCase: ConsentStore,
    private val resourceProvider: StringResourceProvider
) : BaseViewModel() {

    /**
     * Falls back to a fresh UserProfileState when currentData is null, so the first load copies
     * into defaults; the cast expects currentData to be a UserProfileState or null.
     */
    private fun currentUserProfile(): UserProfileState = currentData as UserProfileState? ?: UserProfileState()

    fun onBackAction() {
        postEvent(AccountDetailsEffect.NavigateBack)
    }

    override fun onLoad() {
        launchWithBlockingLoading {
            val state = talsaNia.loadProfile()

            // Each field goes through a safe call, so when the loaded profile has no account all
            // three arguments are null.
            val profile = currentUserProfile().copyWith(
                name = state.account?.displayName,
                email = state.account?.email,
                avatar = state.account?.avatarResourceUri,
            )

            setData(profile)
        }
    }

    fun onDeleteAccountAction() {
        // Starts the loop from a default AcceptedPreconditions; later acceptance actions copy the
        // instance carried by the posted warning.
        launchWithBlockingLoading {
            checkAccountDeletionPreconditions(
                acceptedPreconditions = AcceptedPreconditions()
            )
        }
    }

    /**
     * The four acceptance actions differ only in the flag they set, and copy keeps the earlier
     * ones: accepting the device removal warning after the no-backup warning sends both
     * noBackupWarningAccepted and deviceRemovalWarningAccepted as true.
     */
    fun onNoBackupWarningAcceptedAction(acceptedPreconditions: AcceptedPreconditions) {
        launchWithBlockingLoading {
            checkAccountDeletionPreconditions(
                acceptedPreconditions = acceptedPreconditions.copy(
                    noBackupWarningAccepted = true
                )
            )
        }
    }

    fun onNonBackedUpProjectsWarningAcceptedAction(acceptedPreconditions: AcceptedPreconditions) {
        launchWithBlockingLoading {
            checkAccountDeletionPreconditions(
                acceptedPreconditions = acceptedPreconditions.copy(
                    projectsNotBackedUpWarningAccepted = true
                )
            )
        }
    }

    fun onProjectsWithNoContributorsWarningAcceptedAction(acceptedPreconditions: AcceptedPreconditions) {
        launchWithBlockingLoading {
            checkAccountDeletionPreconditions(
                acceptedPreconditions = acceptedPreconditions.copy(
                    projectsWithNoContributorsWarningAccepted = true
                )
            )
        }
    }

    fun onDeviceRemovalWarningAcceptedAction(acceptedPreconditions: AcceptedPreconditions) {
        launchWithBlockingLoading {
            checkAccountDeletionPreconditions(
                acceptedPreconditions = acceptedPreconditions.copy(
                    deviceRemovalWarningAccepted = true
                )
            )
        }
    }

    fun onAccountDeletionAuthenticated(authenticated: Boolean) {
        // A false result does nothing: no effect is posted and no loading is launched.
        if (authenticated) {
            val loadingMessage = resourceProvider.getString(AppResourceIds.deletingAccountMessage)
            // The message is resolved before launching so it can be shown while deletion runs. The
            // added plugin posts NavigateHome when the thrown exception is a
            // RemoteAccountDeletionFailedException; other exceptions go to the handler from
            // createErrorHandler.
            launchWithBlockingLoading(
                exceptionHandler = createErrorHandler().addPlugins(
                            false,
                            InstanceCheckPlugin(RemoteAccountDeletionFailedException::class.java) {
                                postEvent(AccountDetailsEffect.NavigateHome)
                            }
                        ).asExceptionHandler(),
                message = loadingMessage
            ) {
                deleteAccountUseCase.deleteCurrentLoggedInAccount(
                    AccountDeletionMode.REMOTE_AND_LOCAL
                )
                // Reached only when deleteCurrentLoggedInAccount returns without throwing.
                postEvent(AccountDetailsEffect.NavigateToSupport)
            }
        }
    }

    fun onAccountDeleteConfirmedAction() {
        launchWithBlockingLoading {
            // requireNotNull throws IllegalArgumentException when the profile has no account,
            // which ends the block before any request is made.
            val state = requireNotNull(talsaNia.loadProfile().account)

            // An UnauthorizedRequestException from createAccount is ignored so the flow still
            // reaches code verification. Any other exception ends the block before navigation.
            try {
                talsaNia.createAccount(state)
            } catch (e: UnauthorizedRequestException) {
                // nothing to do
            }

            // Both the reset request and the code verification effect use the email of the account
            // loaded at the start of this block.
            talsaNia.requestPasswordReset(state.email)

            postEvent(AccountDetailsEffect.NavigateToCodeVerification(email = state.email))
        }
    }

    // The screen's names for the actions above.
    fun onActionButtonClicked() = onDeleteAccountAction()
    fun onActionConfirmed() = onAccountDeleteConfirmedAction()
    /**
     * Only a true result starts deletion.
     */
    fun onCodeVerificationResult(authenticated: Boolean) = onAccountDeletionAuthenticated(authenticated)
    /**
     * Acknowledging an error navigates back, the same as the back action.
     */
    fun onErrorAcknowledged() = onBackAction()
    fun onDeviceRemovalWarningAccepted(accepted: AcceptedPreconditions) = onDeviceRemovalWarningAcceptedAction(accepted)
    fun onNoBackupWarningAccepted(accepted: AcceptedPreconditions) = onNoBackupWarningAcceptedAction(accepted)
    fun onProjectsNotBackedUpWarningAccepted(accepted: AcceptedPreconditions) = onNonBackedUpProjectsWarningAcceptedAction(accepted)
    fun onProjectsWithNoContributorsWarningAccepted(accepted: AcceptedPreconditions) =
        onProjectsWithNoContributorsWarningAcceptedAction(accepted)

    /* Implementation Details */

    private suspend fun checkAccountDeletionPreconditions(
        acceptedPreconditions: AcceptedPreconditions
    ) {
        // Each accepted flag is passed as the matching skip argument, so a warning the user
        // already accepted is passed to the check as skipped.
        val result = checkAccountDeletionPreconditionsUseCase.check(
            skipLightsCheck = acceptedPreconditions.noBackupWarningAccepted,
            skipNonBackedUpCheck = acceptedPreconditions.projectsNotBackedUpWarningAccepted,
            skipContributorsCheck = acceptedPreconditions.projectsWithNoContributorsWarningAccepted,
            deviceRemovalWarningAccepted = acceptedPreconditions.deviceRemovalWarningAccepted
        )
        // The result is compared by equality against four sentinel instances. Each maps to one
        // warning that carries the same acceptedPreconditions, and any other result yields
        // NoPreconditions.
        val effect: AccountDetailsEffect = when (result) {
            IdleSentinel.INSTANCE -> AccountDetailsEffect.PreconditionWarning.NoBackupWarning(
                acceptedPreconditions = acceptedPreconditions
            )
            DoneSentinel.INSTANCE -> AccountDetailsEffect.PreconditionWarning.ProjectsWithNoContributorsWarning(
                acceptedPreconditions = acceptedPreconditions
            )
            EmptySentinel.INSTANCE -> AccountDetailsEffect.PreconditionWarning.ProjectsNotBackedUpWarning(
                acceptedPreconditions = acceptedPreconditions
            )
            LoadedSentinel.INSTANCE -> AccountDetailsEffect.PreconditionWarning.DeviceRemovalWarning(
                acceptedPreconditions = acceptedPreconditions
            )
            else -> AccountDetailsEffect.PreconditionWarning.NoPreconditions
        }
        // Exactly one effect is posted per check, so each pass ends with either a warning or
        // NoPreconditions for the screen to act on.
        postEvent(effect)
    }
}
