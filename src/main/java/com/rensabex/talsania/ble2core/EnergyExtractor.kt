/*
 * Returns the value field of an EnergyValue, which may be null.
 */
package com.rensabex.talsania.ble2core

import app.ble.response.EnergyValue

object EnergyExtractor : (EnergyValue) -> Double? by { it.value }
