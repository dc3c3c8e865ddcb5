package com.rensabex.talsania.ble2core

import android.content.Context
import app.config.CredentialsFactory
import app.core.model.MacConnectionProvider
import app.security.SecurityModeProvider
import app.talsania.bridge.TalsaNiaFactory
import com.rensabex.talsania.ble2core.internal.TalsaNiaController
import com.rensabex.talsania.ble2core.internal.atomble.AtombleDefinitions
import com.rensabex.talsania.core.DiscoverableDevices
import com.rensabex.talsania.core.McDevice
import com.rensabex.talsania.ble2core.ext.ObdaZoExtensions
import com.rensabex.talsania.obdazo.ObdaZo
import java.util.concurrent.Executors

/**
 * The BLE stack as one piece: ObdaZo over the phone's Bluetooth, the atomble definitions built on
 * it and the controller over their light and gateway operation sets. The facades reach the
 * controller through [controllerOf].
 */
class AtomblePipe(
    val definitions: AtombleDefinitions,
    discoverableDevices: List<McDevice> = DiscoverableDevices.getDiscoverable(),
) {
    constructor(
        context: Context,
        credentialsProvider: CredentialsFactory,
        securityModeProvider: SecurityModeProvider,
        connectionTypeProvider: MacConnectionProvider,
        localPipeUpdater: TalsaNiaFactory,
    ) : this(
        AtombleDefinitions(
            // Connection callbacks run on a pool: the secure adapter blocks its callback thread
            // while the handshake's own calls (delivered through the same executor) run. Values
            // go out on one thread, so fragments reach the reassembly in the order they came.
            ObdaZoExtensions.withCallbackExecutor(
                ObdaZo.Builder()
                    .setContext(context.applicationContext ?: context)
                    .setMainThreadExecutor(Executors.newCachedThreadPool())
                    .setBackgroundExecutor(Executors.newSingleThreadExecutor()),
                true,
            ).build(),
            credentialsProvider,
            securityModeProvider,
            connectionTypeProvider,
            localPipeUpdater,
        )
    )

    private val controller = TalsaNiaController(
        definitions.lightOperationsDispatcher,
        definitions.gatewayDispatcher,
        definitions.bleCacheRoutine,
        definitions.plainAtomble,
        discoverableDevices,
    )

    fun controllerOf(): TalsaNiaController = controller

    companion object {
        @JvmStatic
        fun controllerOf(pipe: AtomblePipe): TalsaNiaController = pipe.controller
    }
}
