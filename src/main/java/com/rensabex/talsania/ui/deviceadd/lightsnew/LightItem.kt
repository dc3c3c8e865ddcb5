package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.model2.Light2
import app.model2.Selectable

/** A light added on the add-lights screen, selected while it identifies. */
typealias LightItem = Selectable<Light2>
