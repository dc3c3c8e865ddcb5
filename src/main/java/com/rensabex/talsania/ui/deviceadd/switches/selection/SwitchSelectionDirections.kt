/*
 * Builds the navigation action that leaves the switch-type selection screen. A companion factory
 * wraps a switch type id and a group id in a private NavDirections implementation, which carries a
 * fixed action id and packs both ids into a Bundle.
 */
package com.rensabex.talsania.ui.deviceadd.switches.selection

import android.os.Bundle
import androidx.navigation.NavDirections
import app.resources.ViewIds

abstract class SwitchSelectionDirections {

    companion object {
        /**
         * Returns the NavDirections interface, so callers never construct or see the private
         * class.
         */
        fun create(switchTypeId: Long, groupId: Long): NavDirections =
            ToSelectDestination(switchTypeId = switchTypeId, groupId = groupId)
    }

    private class ToSelectDestination(
        private val switchTypeId: Long,
        private val groupId: Long
    ) : NavDirections {
        override val actionId = ViewIds.action_to_select_destination

        /**
         * A new Bundle is built on every read, with each id stored as a Long under its property
         * name; the receiving side must read the same key strings.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("switchTypeId", switchTypeId)
                result.putLong("groupId", groupId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToSelectDestination) return false

            if (switchTypeId != other.switchTypeId) return false
            if (groupId != other.groupId) return false

            return true
        }

        /**
         * Example: ids 1 and 2 give 31 * 1 + 2 = 33; equal id pairs give equal hashes, consistent
         * with equals above.
         */
        override fun hashCode(): Int {
            var result = switchTypeId.hashCode()
            result = 31 * result + groupId.hashCode()
            return result
        }

        override fun toString(): String {
            return "ToSelectDestination(switchTypeId=$switchTypeId, groupId=$groupId)"
        }
    }
}
