/*
 * Shared TLV serializer that stores one more than the raw data length, so 16 data bytes are
 * encoded with length 17.
 */
@file:JvmName("GatewayCallsKt")

package com.rensabex.talsania.ble2core.internal.gateway

import com.rensabex.talsania.ble2core.internal.tlv.TlvSerializer

val tlvSerializer = TlvSerializer.Builder()
    .setRawLengthToTlvLengthMapper { it + 1 }
    .setTlvLengthToRawLengthMapper { it - 1 }
    .build()
