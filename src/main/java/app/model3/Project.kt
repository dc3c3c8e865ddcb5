/*
 * Describes a project by its names, signing info, incomplete devices and timestamps, but equality
 * and hashing use only the id, so copies that differ in other fields still match.
 */
package app.model3

import java.util.Date

data class Project constructor(
    val id: ResourceId = ResourceId.LocalId(0),
    val localName: String?,
    val name: String,
    val description: String?,
    val signingInfo: CertificateKeyPair,
    val incompleteDevices: List<IncompleteDevice>,
    val createdAt: Date = Date(),
    val updatedAt: Date? = Date(),
    val updatedBy: String? = null,
    val purgeCertificatesOnCloud: Boolean = false,
    val blockingEtag: String? = null
) {
    /**
     * Computed once at construction, so it stays fixed for this instance.
     */
    val incompleteDevicesEmpty: Boolean = incompleteDevices.isEmpty()
    /**
     * A local id 5 gives "5" and a remote id 5 gives "remote-5", so a local and a remote id never
     * compare equal.
     */
    val idString get() = when (id) {
        is ResourceId.LocalId -> id.value.toString()
        is ResourceId.RemoteId -> "remote-${id.value}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Project) return false
        if (idString != other.idString) return false
        return true
    }

    override fun hashCode(): Int {
        return idString.hashCode()
    }

    /** The same project under another id, for Java callers of copy. */
    fun withId(id: ResourceId): Project = copy(id = id)
}
