package app.identification

import app.model3.RevisionRef

/**
 * Kotlin side of IdentificationStore.getEntries, so the Kotlin use cases can override it as the
 * `entries` property.
 */
interface IdentificationEntries {
    val entries: List<RevisionRef>
}

/**
 * Kotlin side of IdentificationOperation.getDevices, so AddressIdentificationOperation can
 * override it as the `devices` property.
 */
interface IdentificationDevices {
    val devices: List<RevisionRef>
}
