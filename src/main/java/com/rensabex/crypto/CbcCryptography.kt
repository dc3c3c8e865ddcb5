/*
 * Builds one Bouncy Castle provider lazily, setting a system property before constructing it.
 */
package com.rensabex.crypto

import java.security.Provider
import org.bouncycastle.jce.provider.BouncyCastleProvider

val BOUNCY_CASTLE_PROVIDER: Provider by lazy {
    System.setProperty("org.bouncycastle.ec.disable_mqv", "true")
    BouncyCastleProvider()
}
