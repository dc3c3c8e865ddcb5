/*
 * Names three stages of removing a gateway: connecting, removing the gateway, and done.
 */
package com.rensabex.talsania.core

enum class GatewayRemovalStep {
    CONNECTING,
    REMOVING_GATEWAY,
    DONE
}
