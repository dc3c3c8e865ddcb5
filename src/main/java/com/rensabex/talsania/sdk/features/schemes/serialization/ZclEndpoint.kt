/*
 * Lists four endpoint constants by their Short value and turns a raw value back into one.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization

enum class ZclEndpoint(
    val value: Short,
) {
  ENDPOINT_64(value = 0x40),
  ENDPOINT_67(value = 0x43),
  ENDPOINT_80(value = 0x50),
  ENDPOINT_242(value = 0xF2);

  companion object {
    private val endpointsByValue = entries.associateBy { it.value }

    /**
     * Unlisted values such as 0x41 return null.
     */
    fun fromValue(value: Short): ZclEndpoint? {
      return endpointsByValue[value]
    }
  }
}
