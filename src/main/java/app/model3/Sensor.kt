package app.model3

import app.core.model.CommissioningOutcome
import com.rensabex.talsania.core.data.SensorType
import java.util.Date

/**
 * Equality and hash use only id, so copies with other params still match, and sensors left at id 0
 * all equal each other.
 */
data class Sensor(
    val id: Long = 0,
    val params: CommissioningOutcome,
    val type: SensorType,
    val createdAt: Date = Date(),
    val updatedAt: Date = Date(),
    val updatedBy: String? = null
) {
    // Derived from the params at construction; not part of toString
    val sourceId: Long = params.commissioningNotification.gpdSourceId

    // Identity is the id alone
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Sensor) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
