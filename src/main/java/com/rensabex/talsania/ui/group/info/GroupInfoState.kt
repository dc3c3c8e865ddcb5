/*
 * Holds the group info screen's five values, each in its own ChangeAwareState holder that the
 * fragment reads through consumePending. clear marks every holder dirty. update builds a new state
 * around the same holders, so values written through it are seen by the old instance too.
 */
package com.rensabex.talsania.ui.group.info

import app.model2.EnergyReport
import app.model2.Group2
import app.model2.Project
import app.observe.ChangeAwareState
import app.observe.Clearable

class GroupInfoState(
  val energyReport: ChangeAwareState<EnergyReport> = ChangeAwareState(),
  val isHistoryEnabled: ChangeAwareState<Boolean> = ChangeAwareState(),
  val group: ChangeAwareState<Group2> = ChangeAwareState(),
  val project: ChangeAwareState<Project> = ChangeAwareState(),
  val status: ChangeAwareState<EnergyReportStatus> = ChangeAwareState()
) : Clearable {
  /**
   * This only marks the holders dirty; no value is replaced here.
   */
  override fun clear() {
    energyReport.markDirty()
    isHistoryEnabled.markDirty()
    group.markDirty()
    project.markDirty()
    status.markDirty()
  }

  // The new state shares the existing holders and pushes the given values into them.
  fun update(
    energyReport: EnergyReport?,
    isHistoryEnabled: Boolean?,
    group: Group2?,
    project: Project?,
    status: EnergyReportStatus?
  ) = GroupInfoState(
    this.energyReport,
    this.isHistoryEnabled,
    this.group, this.project, this.status
  ).also {
    // Null arguments are passed to setValue as they are.
    it.energyReport.setValue(energyReport)
    it.isHistoryEnabled.setValue(isHistoryEnabled)
    it.group.setValue(group)
    it.project.setValue(project)
    it.status.setValue(status)
  }

  enum class EnergyReportStatus {
    VALID, OUTDATED
  }

}
