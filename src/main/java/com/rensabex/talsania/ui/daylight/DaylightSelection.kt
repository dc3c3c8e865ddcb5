package com.rensabex.talsania.ui.daylight

import app.model2.SolnoTix2

sealed class DaylightSelection {
  class NoSelection private constructor() : DaylightSelection() {
    companion object {
      /**
       * The private constructor makes NONE the only instance, so compare it by identity.
       */
      val NONE = NoSelection()
    }
  }

  class ZoneSelection(val zoneId: Long) : DaylightSelection()
  class GroupSelection(val groupId: Long) : DaylightSelection()
  class SolnoTixSelection(val solnoTix: SolnoTix2) : DaylightSelection()
  class SceneSelection(val sceneId: Long) : DaylightSelection()
}
