/*
 * Restores a backed-up switch description into a Switch by finding a local SwitchType whose brand,
 * model and name all match. If no exact match exists, it tries a fixed replacement identifier. The
 * commissioning outcome depends on whether a sink table was stored.
 */
package com.rensabex.talsania.backup.mapping

import app.core.model.CommissioningOutcome
import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable
import app.model3.Switch2 as Switch
import app.model3.SwitchType
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
class SwitchMetadata(
    val brand: String,
    val model: String,
    val name: String,
    val commissioningNotification: GpCommissioningNotification,
    val sinkTable: SinkTable?,
) {

    // Alternative identifiers tried when no switch type matches directly.
    private val replacements = mapOf(
        BasicSwitchData(brand = "Vimar", name = "4 Button") to
            BasicSwitchData(brand = "Vimar", name = "4 Button switch, 03905"),
        BasicSwitchData(brand = "X-Light", name = "X Touch 2 Button") to
            BasicSwitchData(brand = "X Light", name = "X Touch 2 button"),
        BasicSwitchData(brand = "X-Light", name = "X Touch 4 Button") to
            BasicSwitchData(brand = "X Light", name = "X Touch 4 button"),
    )

    /**
     * The replacement table is consulted only when no exact match exists. Example: brand "Vimar",
     * model "" and name "4 Button" with no direct type falls back to a type named "4 Button
     * switch, 03905".
     */
    private fun findMatchingType(
        switchTypes: List<SwitchType>,
        target: BasicSwitchData,
    ): SwitchType? =
        switchTypes.firstOrNull { target == it.toBasicSwitchData() } ?: if (target in replacements) {
            switchTypes.firstOrNull {
                replacements[target] == it.toBasicSwitchData()
            }
        } else {
            null
        }

    /**
     * The model is included, so all three fields must be equal for a match.
     */
    private fun SwitchType.toBasicSwitchData() = BasicSwitchData(
        brand = brand,
        model = model,
        name = name,
    )

    fun toSwitch(localSwitchTypes: List<SwitchType>): Switch? {
        val switchType = findMatchingType(
            localSwitchTypes,
            BasicSwitchData(brand, model, name),
        )

        // Returns null when no local type matches, which lets callers drop the switch.
        return if (switchType != null) {
            // A stored sink table yields a Default outcome, and without one the switch is restored
            // as NonSsku.
            val outcome = if (sinkTable != null) {
                CommissioningOutcome.Default(
                    commissioningNotification = commissioningNotification,
                    sinkTable = sinkTable,
                )
            } else {
                CommissioningOutcome.NonSsku(commissioningNotification = commissioningNotification)
            }
            // The id is 0 and both timestamps are the time of restore.
            Switch(
                0L,
                outcome,
                switchType,
                listOf(),
                Date(),
                Date(),
            )
        } else {
            null
        }
    }

    /**
     * The model defaults to "", so replacement keys, which omit it, match only stored switches
     * whose model is empty.
     */
    private data class BasicSwitchData(val brand: String, val model: String = "", val name: String)
}
