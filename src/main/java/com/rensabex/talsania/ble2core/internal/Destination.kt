/*
 * Sealed set of message targets: a group, which is either one Zigbee group id or all groups, a
 * broadcast, or one device by MAC address. A when expression over it needs no else branch.
 */
package com.rensabex.talsania.ble2core.internal

import app.model3.MacAddress

sealed interface Destination {
    sealed interface GroupDestination : Destination {
        data class Specific(
            val zigbeeGroupId: Long
        ) : GroupDestination
        class AllGroups : GroupDestination {
            // All instances compare equal to each other.
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is AllGroups) {
                    return false
                }
                return true
            }

            /**
             * A fixed hash taken from the class object keeps hashCode consistent with equals, so a
             * hash set holds at most one AllGroups.
             */
            override fun hashCode(): Int {
                return AllGroups::class.java.hashCode()
            }
        }
    }

    object Broadcast : Destination
    data class Unicast(val shortAddress: MacAddress) : Destination
}
