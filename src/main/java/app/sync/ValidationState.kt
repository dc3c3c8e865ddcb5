/*
 * Separates a local-valid result carrying a purge flag from not-applicable.
 */
package app.sync

sealed class ValidationState {
    data class LocalValid(val shouldPurgeProjectMetadata: Boolean) : ValidationState()
    object NotApplicable : ValidationState()

    val isIgnored get() = this is NotApplicable
}
