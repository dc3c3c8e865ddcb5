package com.rensabex.talsania.core.data

import app.model3.MacAddress

/**
 * A device's 16-bit ZigBee network (short) address, held as its bytes.
 */
typealias ShortNwkAddress = MacAddress
