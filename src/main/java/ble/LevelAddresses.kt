@file:JvmName("LevelAddresses")

package ble

import app.model3.MacAddress
import com.rensabex.talsania.core.utils.intToPaddedHex

/** A ZigBee level (0..254) as the one byte the light commands carry it in. */
fun Int.toGroupId(): MacAddress = MacAddress(intToPaddedHex(this, 2))
