package app.model3

import com.rensabex.talsania.core.data.SwitchIdentification
import java.util.Date

/**
 * Omitted timestamps take the construction time, and they take part in data class equality.
 */
data class SwitchType(
    val id: Long,
    val name: String,
    val brand: String,
    val model: String,
    val identification: SwitchIdentification,
    val numberOfScenes: Int,
    val createdAt: Date = Date(),
    val updatedAt: Date = Date(),
    val updatedBy: String? = null
) {
    /** The number of scenes under the name the switch type mappers read. */
    val sceneCount: Int get() = numberOfScenes

    /** The buttons that recall a scene each (numbered from 1), as the scene flow offers them. */
    val buttonCount: Long get() = numberOfScenes.toLong()

    fun buttonCount(): Long = buttonCount
}
