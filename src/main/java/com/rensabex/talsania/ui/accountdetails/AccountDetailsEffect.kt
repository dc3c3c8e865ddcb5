/*
 * Defines the one-off effects the account details screen can emit: navigation requests and a
 * nested sealed family of precondition warnings, so a when over either level can be checked for
 * exhaustiveness.
 */
package com.rensabex.talsania.ui.accountdetails

import accountdetails.AcceptedPreconditions

sealed class AccountDetailsEffect {
    sealed class PreconditionWarning : AccountDetailsEffect() {
        object NoPreconditions : PreconditionWarning()
        /**
         * Every warning except NoPreconditions carries the AcceptedPreconditions it was raised
         * with.
         */
        data class NoBackupWarning(val acceptedPreconditions: AcceptedPreconditions) : PreconditionWarning()
        data class ProjectsNotBackedUpWarning(val acceptedPreconditions: AcceptedPreconditions) : PreconditionWarning()
        data class DeviceRemovalWarning(val acceptedPreconditions: AcceptedPreconditions) : PreconditionWarning()
        data class ProjectsWithNoContributorsWarning(val acceptedPreconditions: AcceptedPreconditions) :
            PreconditionWarning()
    }

    object NavigateHome : AccountDetailsEffect()
    object NavigateToSupport : AccountDetailsEffect()
    /**
     * Carries the email address the code verification screen works with.
     */
    data class NavigateToCodeVerification(val email: String) : AccountDetailsEffect()
    object NavigateBack : AccountDetailsEffect()
}
