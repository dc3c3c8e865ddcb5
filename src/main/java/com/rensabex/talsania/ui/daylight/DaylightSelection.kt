/*
 * A closed set of selection outcomes: NavigateToLights has no data and only the shared NONE
 * instance, while the others each carry one id or one SolnoTix2.
 */
package com.rensabex.talsania.ui.daylight

import app.model2.SolnoTix2
import app.model3.LongValue

sealed class DaylightSelection {
  /**
   * The private constructor means NONE is the only instance, so it can be matched by identity.
   */
  class NavigateToLights private constructor() : DaylightSelection() {
    companion object {
      val NONE = NavigateToLights()
    }
  }

  class Finish(val solnoTixId: LongValue) : DaylightSelection()
  class ConfirmReuseSolnoTix(val solnoTixId: LongValue) : DaylightSelection()
  class SolnoTixCreated(val solnoTix: SolnoTix2) : DaylightSelection()
  class ConfirmCreateSolnoTix(val solnoTixId: LongValue) : DaylightSelection()
}
