package com.rensabex.talsania.ble2core.internal.security

import com.rensabex.talsania.core.utils.shortToBytes

/**
 * Basic data value.
 *
 * @property data Value.
 *
 */
class Tlv(val data: ByteArray) {
    /**
     * Basic type.
     *
     * @property code The code of the type.
     *
     */
    enum class Type(val code: Byte) {
        /**
         * Code 1 is also the inner type readCertificatesCall keeps.
         */
        CERTIFICATE(1),
        EPHEMERAL_PUBLIC_KEY(2),
        MAC_TAG(3),
        CWT_TOKEN(4),
        CSR(5),
        PRIVATE_ECC_KEY(6)
    }

    /**
     * The layout is one type-code byte, a 2-byte length, then data, so 3 data bytes encode to 6
     * bytes.
     */
    companion object {
        /**
         * Creates a TLV with a type code and data.
         *
         * @return [Tlv] with data.
         */
        fun encode(type: Type, data: ByteArray) =
            Tlv((byteArrayOf(type.code) + shortToBytes(data.size.toShort())) + data)
    }
}
