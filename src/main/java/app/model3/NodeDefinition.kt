/*
 * Carries a node's identity, name, location, and audit and sync stamps, and turns them into one of
 * four Place kinds, each built from the same nine fields in the same order.
 */
package app.model3

import java.util.Date

/**
 * createdAt and updatedAt default to the moment of construction, while syncedAt must always be
 * given.
 */
data class NodeDefinition(
    val id: String,
    val eTag: String,
    val location: String?,
    val name: String,
    val createdAt: Date = Date(),
    val updatedAt: Date = Date(),
    val updatedBy: String? = null,
    val syncedAt: Date,
    val syncedBy: String?
) {
    /**
     * The argument order must match the Place constructors' parameter order, since all nine values
     * are passed by position.
     */
    fun toSolnoTix(): Place.SolnoTix2 {
        return Place.SolnoTix2(
            id,
            eTag,
            location,
            name,
            createdAt,
            updatedAt,
            updatedBy,
            syncedAt,
            syncedBy
        )
    }

    fun toGroup(): Place.Group2 {
        return Place.Group2(
            id,
            eTag,
            location,
            name,
            createdAt,
            updatedAt,
            updatedBy,
            syncedAt,
            syncedBy
        )
    }

    fun toProject(): Place.Project {
        return Place.Project(
            id,
            eTag,
            location,
            name,
            createdAt,
            updatedAt,
            updatedBy,
            syncedAt,
            syncedBy
        )
    }

    fun toZone(): Place.Zone2 {
        return Place.Zone2(
            id,
            eTag,
            location,
            name,
            createdAt,
            updatedAt,
            updatedBy,
            syncedAt,
            syncedBy
        )
    }

    override fun toString(): String {
        return "NodeDefinitionData(id=$id, eTag=$eTag, location=$location, name=$name, createdAt=$createdAt, updatedAt=$updatedAt, updatedBy=$updatedBy, syncedAt=$syncedAt, syncedBy=$syncedBy)"
    }

    /** The four conversions under the names the thin-tree readers call them. */
    val project: Place.Project get() = toProject()
    /**
     * Each read of these properties runs the conversion again and returns a new Place object, so
     * repeated reads do not share an instance.
     */
    val group: Place.Group2 get() = toGroup()
    val zone: Place.Zone2 get() = toZone()
    val solnoTix: Place.SolnoTix2 get() = toSolnoTix()
}
