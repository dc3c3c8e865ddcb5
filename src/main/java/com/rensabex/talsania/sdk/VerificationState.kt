/*
 * Returns the state given at construction, whatever value is passed.
 */
package com.rensabex.talsania.sdk

import app.model3.State
import app.util4.Unit2

class VerificationState(private val state: State) {
    fun constantState(value: Unit2): State {
        return state
    }
}
