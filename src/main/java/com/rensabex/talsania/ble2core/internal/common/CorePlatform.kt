/*
 * Enum naming two platform version ranges, split between 1.2.1 and 1.3.0.
 */
package com.rensabex.talsania.ble2core.internal.common

enum class CorePlatform {
    CWP_1_2_1_OR_BELOW, CWP_1_3_0_OR_ABOVE
}
