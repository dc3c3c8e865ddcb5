/*
 * Describes a gateway type by id, name, brand and model, with timestamps defaulting to
 * construction time and a default specification.
 */
package app.model3

import com.rensabex.talsania.core.data.GatewaySpecification
import java.util.Date

data class GatewayType(
    val id: Long,
    val name: String,
    val brand: String,
    val model: String,
    val createdAt: Date = Date(),
    val updatedAt: Date = Date(),
    val updatedBy: String? = null,
    val gatewaySpecification: GatewaySpecification = GatewaySpecification.DEFAULT
)
