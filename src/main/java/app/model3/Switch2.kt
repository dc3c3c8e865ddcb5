/*
 * Models a commissioned switch with its type and scenes, identified for equality and hashing by id
 * alone.
 */
package app.model3

import app.core.model.CommissioningOutcome
import java.util.Date

class Switch2(
    val id: Long = 0,
    val params: CommissioningOutcome,
    val type: SwitchType,
    val scenes: List<Scene>,
    val createdAt: Date = Date(),
    val updatedAt: Date = Date(),
    val updatedBy: String? = null,
) {
    fun findSceneById(sceneId: Long): Scene {
        // Matches on scene index, not id, and throws NoSuchElementException when no scene matches.
        return scenes.first { s -> s.index == sceneId }
    }

    val paramsKey = params.commissioningNotification.gpdKey

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Switch2) return false

        // Other fields are ignored, so two switches left at the default id 0 compare equal.
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "Switch(id=$id, params=$params, type=$type, scenes=$scenes, createdAt=$createdAt, updatedAt=$updatedAt, updatedBy=$updatedBy)"
    }
}
