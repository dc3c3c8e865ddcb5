package com.rensabex.talsania.core.ble

/** The destinations that address several lights at once: a group, a daylight area or a zone. */
sealed interface BleConfigExtension : Destination
