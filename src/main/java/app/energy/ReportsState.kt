package app.energy

import app.model2.FullEnergyReport as DataUsageCompareFactor
import app.observe.ChangeAwareState
import app.observe.Clearable

class ReportsState(
    val reports: ChangeAwareState<List<DataUsageCompareFactor>> = ChangeAwareState()
) : Clearable {
    override fun reset() {
        reports.markDirty()
    }

    // The new state shares the same holder; only its value is replaced.
    fun withReports(list: List<DataUsageCompareFactor>?): ReportsState {
        // The holder is shared, so this update is also visible through the previous ReportsState.
        val state = ReportsState(reports)
        state.reports.update(list)
        return state
    }
}
