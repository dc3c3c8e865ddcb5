/*
 * Runs a batch firmware update on a group's lights. onLoad fetches the supported light versions,
 * keeps them in firmwareUpdates and publishes them as unselected Selectable strings.
 * selectFirmware maps a chosen string back to a LightVersion and marks it in the list.
 * requestConfirmation posts a confirmation event; onBatchUpdateConfirmed then either posts a
 * version warning or starts the update, and startSelectedUpdate starts it regardless. Each of
 * these returns without effect while nothing is selected.
 */
package com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.Group
import model.GroupId
import app.model3.LightVersion
import app.repository2.TalsaNiaRepository
import app.model2.Selectable
import app.injection.FwVersionsFixer
import app.util2.VersionConstants

class GatewayBatchLocalFwUpdateViewModel(
  private val talsaNia: TalsaNiaRepository,
  private val args: ViewModelArgs,
) : BaseViewModel() {
  data class ViewModelArgs(val groupId: Long, val zoneId: Long?)

  /**
   * Stays null until onLoad completes, so a selection made earlier leaves selectedUpdate null.
   */
  private var firmwareUpdates: List<LightVersion>? = null

  private var selectedUpdate: LightVersion? = null

  private fun startUpdate(update: LightVersion) {
    launchWithBlockingLoading {
      talsaNia.updateGroupLightVersions(
        args.groupId,
        update.firmwareVersion,
        update.iaReadyVersion,
      )
      postEvent(BatchUpdateEvent.UpdateComplete)
    }
  }

  private fun currentStateOrDefault() =
    currentData as FwVersionsFixer? ?: FwVersionsFixer()

  /**
   * With switches present, a warning is needed when a light has no firmware version, or when the
   * selection reaches version2_0_0 while the oldest light is below it. Example: selected 2.1.0
   * with lights at 1.9.0 and 2.0.0 gives a minimum of 1.9.0, so true. With switches but no lights,
   * minOrNull gives null and the result is true.
   */
  private fun needsVersionWarning(group: Group, selected: Version): Boolean {
    // No switches
    if (group.totalSwitches.isEmpty()) {
      return false
    }
    val lightsVersions = group.totalLights.mapNotNull {
      it.firmwareVersion
    }
    // Null in the firmware
    if (lightsVersions.size != group.totalLights.size) {
      return true
    }

    val lightsMinVersion = lightsVersions.minOrNull() ?: return true

    return selected.isGreaterThanOrEqualTo(VersionConstants.version2_0_0) &&
      lightsMinVersion.isLessThan(VersionConstants.version2_0_0)
  }

  fun onBatchUpdateConfirmed() {
    val update = selectedUpdate ?: return
    launchWithBlockingLoading {
      val group = talsaNia.getGroupById(args.groupId)
      // Warn first when the group may not support the selected firmware
      if (needsVersionWarning(group, update.firmwareVersion))
        postEvent(BatchUpdateEvent.ShowVersionWarning)
      else startUpdate(update)
    }
  }

  fun selectFirmware(fw: String) {
    selectedUpdate = firmwareUpdates?.firstOrNull {
      it.firmwareVersion.toString() == fw
    }
    val current = currentStateOrDefault()
    // Rebuilds from the list already shown, not from firmwareUpdates; before onLoad sets data this
    // is null.
    val currentFws = (currentData as FwVersionsFixer?)?.fwVersions?.value
    // Every entry equal to fw becomes selected and all others are cleared.
    val fixedFws = currentFws?.map { Selectable(it.item, it.item == fw) }
    setData(
      current.withFixes(
        fixedFws,
      ),
    )
  }

  fun startSelectedUpdate() {
    val update = selectedUpdate ?: return
    startUpdate(update)
  }

  fun requestConfirmation() {
    val update = selectedUpdate ?: return
    postEvent(
      BatchUpdateEvent.ShowBatchUpdateConfirmation(
        update.firmwareVersion.toString(),
      ),
    )
  }

  override fun onLoad() {
    launchWithBlockingLoading {
      val availableUpdates = talsaNia.loadSupportedLightVersions()
      firmwareUpdates = availableUpdates

      val fixes = availableUpdates.map {
        Selectable(it.firmwareVersion.toString(), false)
      }

      setData(currentStateOrDefault().withFixes(fixes))
    }
  }
}
