/*
 * Outcome of a sync: an energy reading, or no data.
 */
package app.model2

sealed class SyncResult {
    class Success(val value: EnergyReading) : SyncResult()
    object Empty : SyncResult()
}
