/*
 * Puts another MacConnectionProvider behind an EnabledState flag: when the flag is off, every
 * address gets Security.Unsecured and the source is not consulted.
 */
package com.rensabex.talsania.ble2core.internal.connection

import app.model3.ByteString
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import app.core.model.EnabledState
import app.core.model.MacConnectionProvider
import app.core.model.Security

class RestrictedConnectionTypeProvider(
    private val source: MacConnectionProvider,
    private val configuration: EnabledState,
) : MacConnectionProvider {
    override fun provide(address: ByteString): Call<Security> = callOn {
        if (configuration.enabled) {
            // The source's call is executed inside this one, so its lookup runs as part of this
            // call, and its result is cast to Security.
            source.provide(address).execute() as Security
        } else {
            Security.Unsecured
        }
    }
}
