/*
 * getBouncyCastleProvider builds one BouncyCastle provider on its first call, setting the system
 * property before construction, and returns that same instance on every later call.
 */
package com.rensabex.crypto

import java.security.Provider
import org.bouncycastle.jce.provider.BouncyCastleProvider

// Lazily initialize BouncyCastle with MQV disabled
@get:JvmName("lazyBouncyCastleProvider")
private val bouncyCastleProvider: Provider by lazy {
    System.setProperty("org.bouncycastle.ec.disable_mqv", "true")
    BouncyCastleProvider()
}

fun getBouncyCastleProvider(): Provider {
    return bouncyCastleProvider
}
