package com.rensabex.talsania.ui.daylight

import app.model2.SolnoTix2
import app.model3.LongValue

sealed class DaylightSelection {
  class NoSelection private constructor() : DaylightSelection() {
    companion object {
      /**
       * The private constructor makes NONE the only instance, so compare it by identity.
       */
      val NONE = NoSelection()
    }
  }

  class ZoneSelection(val zoneId: LongValue) : DaylightSelection()
  class GroupSelection(val groupId: LongValue) : DaylightSelection()
  class SolnoTixSelection(val solnoTix: SolnoTix2) : DaylightSelection()
  class SceneSelection(val sceneId: LongValue) : DaylightSelection()
}
