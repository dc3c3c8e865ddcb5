package com.rensabex.talsania.ui.deviceadd.gateways.commissioning

import addgateway.ProjectPayload
import viewstate.StateValue

/** The add-gateway screen's data in the published state, under the name its page titles read. */
val StateValue.payload: ProjectPayload?
  get() = data as ProjectPayload?
