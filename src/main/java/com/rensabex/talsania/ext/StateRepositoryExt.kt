/*
 * Extensions on ProjectSyncRepository that read and change the tooltips kept in each account's
 * state, taking the account from a TalsaNiaRepository.
 */
package com.rensabex.talsania.ext

import network.requireValue
import app.repository2.TalsaNiaRepository
import app.repository.ProjectSyncRepository
import app.addlight.state.Tooltips
import io.reactivex.rxjava3.core.Single

fun ProjectSyncRepository.loadTooltips(talsaNia: TalsaNiaRepository): Single<Tooltips> {
  return talsaNia.loadCurrentState()
      .flatMap {
        // Each project emission switches to the app state of that emission's account.
        it.account.requireValue().let { account ->
          observeState(account.id)
        }
      }
      .map { it.tooltips }
}

suspend fun ProjectSyncRepository.updateTooltip(
    talsaNia: TalsaNiaRepository,
    update: (Tooltips) -> (Tooltips)
) {
  // The account id is read once and used for both the lookup and the write, so both act on the
  // same account's state.
  val accountId = talsaNia.loadProfile().account.requireValue().id

  // update receives the current tooltips, and its result replaces only the tooltips field in a
  // copy of the state.
  findState(accountId).run {
    this.copy(tooltips = update(tooltips))
  }.also {
    updateState(accountId, it)
  }
}
