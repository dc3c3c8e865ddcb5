/*
 * Declares a message-less internal IOException subtype that callers can throw and catch as its own
 * type.
 */
package com.rensabex.talsania.sdk.utils

import java.io.IOException

internal class DeviceAlreadyInZone: IOException()
