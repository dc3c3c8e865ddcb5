/*
 * Predicate that is true only for an address equal to the one given at construction.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.model3.MacAddress

class MatchesAddress(private val address: MacAddress) : (MacAddress) -> Boolean {
    override fun invoke(macAddress: MacAddress): Boolean = macAddress == address
}
