/*
 * Answers every address with the same Security value, given at construction, without looking at
 * the address.
 */
package com.rensabex.talsania.ble2core.internal.connection

import app.model3.ByteString
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import app.core.model.MacConnectionProvider
import app.core.model.Security

class ConstantConnectionTypeProvider(private val type: Security) :
    MacConnectionProvider {
    override fun provide(address: ByteString): Call<Security> = callOn { type }
}
