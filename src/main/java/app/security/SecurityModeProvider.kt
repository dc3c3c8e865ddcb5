package app.security

import app.model3.ByteString

/**
 * Tells whether the devices of a vendor id (see fromMacToOuiToId) are met in operational mode,
 * with the project's credentials, rather than in claiming mode.
 */
fun interface SecurityModeProvider {
    fun isOperational(deviceId: ByteString): Boolean
}
