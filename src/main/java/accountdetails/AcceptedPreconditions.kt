/*
 * Four warning-acceptance flags, each false by default, changed one at a time through the
 * data-class copy.
 */
package accountdetails

data class AcceptedPreconditions(
    val projectsNotBackedUpWarningAccepted: Boolean = false,
    val projectsWithNoContributorsWarningAccepted: Boolean = false,
    val noBackupWarningAccepted: Boolean = false,
    val deviceRemovalWarningAccepted: Boolean = false,
)
