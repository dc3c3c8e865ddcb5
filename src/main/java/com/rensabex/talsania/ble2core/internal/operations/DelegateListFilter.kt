/*
 * Negates a wrapped predicate over advertisement lists, returning true only when that predicate
 * returns false.
 */
package com.rensabex.talsania.ble2core.internal.operations

import app.ble.device.Advertisement

class DelegateListFilter(
    private val predicate: (List<Advertisement>) -> Boolean,
) : (List<Advertisement>) -> Boolean {
    override fun invoke(it: List<Advertisement>): Boolean = !predicate(it)
}
