/*
 * Reads the value field of a BurningHoursValue, and a null value passes through as null.
 */
package com.rensabex.talsania.ble2core

import app.ble.response.BurningHoursValue

object BurningHourExtractor : (BurningHoursValue) -> Double? by { it.value }
