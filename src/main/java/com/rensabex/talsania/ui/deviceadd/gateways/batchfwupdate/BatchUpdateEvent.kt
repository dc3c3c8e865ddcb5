/*
 * Events the batch update view model posts: update finished, confirm a firmware, or warn.
 */
package com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate

sealed class BatchUpdateEvent {
  object UpdateComplete : BatchUpdateEvent()
  data class ShowBatchUpdateConfirmation(val firmware: String) : BatchUpdateEvent()
  object ShowVersionWarning : BatchUpdateEvent()
}
