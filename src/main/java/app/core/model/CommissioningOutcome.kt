/*
 * Models a commissioning result as a sealed choice between two cases, each carrying a GP
 * commissioning notification, with only Default adding a sink table.
 */
package app.core.model

/**
 * A commissioning notification, optionally paired with a sink table.
 */
sealed class CommissioningOutcome(
    private val notification: GpCommissioningNotification
) {
    /**
     * Each subclass overrides this with its own constructor property.
     */
    abstract val commissioningNotification: GpCommissioningNotification

    data class Default(
        override val commissioningNotification: GpCommissioningNotification,
        val sinkTable: SinkTable
    ) : CommissioningOutcome(commissioningNotification)

    data class NonSsku(
        override val commissioningNotification: GpCommissioningNotification
    ) : CommissioningOutcome(commissioningNotification)
}
