/*
 * Holds a scene with its index, light level, optional colour temperature and per-light scene
 * entries, plus audit timestamps. Equality and hashing cover every constructor field, including id
 * and the timestamps. lightScenes is compared as a list, element by element in order.
 */
package app.model3

import java.util.Date

class Scene(
        val id: Long = 0,
        val index: Long,
        val lightLevel: Int,
        val colorTemperatureLevel: ConvertibleValue?,
        val lightScenes: List<LightScene>,
        val createdAt: Date = Date(),
        val updatedAt: Date = Date(),
        val updatedBy: String? = null
) {
    /** The switch button the scene is recalled by, under the name the scene flow reads it. */
    val buttonIndex: Long get() = index

    /**
     * Maps the alternate parameter names onto the primary constructor in order, fixing id at 0 and
     * updatedBy at null. A scene built this way equals only scenes that also have id 0 and no
     * updatedBy.
     */
    constructor(
        index: Long, brightnessLevel: Int, colorTemperature: ConvertibleValue?, sceneAssignments: List<LightScene>,
        created: Date, updated: Date,
    ) : this(0, index, brightnessLevel, colorTemperature, sceneAssignments, created, updated)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Scene) return false

        if (id != other.id) return false
        if (index != other.index) return false
        if (lightLevel != other.lightLevel) return false
        // A null colour temperature equals only another null.
        if (colorTemperatureLevel != other.colorTemperatureLevel) return false
        if (lightScenes != other.lightScenes) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (updatedBy != other.updatedBy) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + index.hashCode()
        result = 31 * result + lightLevel.hashCode()
        result = 31 * result + (colorTemperatureLevel?.hashCode() ?: 0)
        // List hashing depends on element order, which matches the ordered list comparison in
        // equals.
        result = 31 * result + lightScenes.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + (updatedBy?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Scene(id=$id, index=$index, lightLevel=$lightLevel, colorTemperatureLevel=$colorTemperatureLevel, " +
                "lightScenes=$lightScenes, createdAt=$createdAt, updatedAt=$updatedAt, updatedBy=$updatedBy)"
    }
}
