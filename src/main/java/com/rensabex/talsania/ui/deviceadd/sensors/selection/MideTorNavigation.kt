/*
 * Builds the NavDirections from sensor-type selection to the setup destination, packing the type
 * id and group id into a Bundle under the keys typeId and groupId.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.selection

import android.os.Bundle
import androidx.navigation.NavDirections
import com.rensabex.talsania.R

abstract class MideTorNavigation {

    private data class ToSelectDestination(
        private val typeId: Long,
        private val groupId: Long
    ) : NavDirections {
        /**
         * A getter, so each read builds a fresh Bundle.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putLong("typeId", typeId)
                putLong("groupId", groupId)
            }

        override val actionId: Int = R.id.toSelectDestination
    }

    companion object {
        fun toSelectDestination(typeId: Long, groupId: Long): NavDirections {
            return ToSelectDestination(typeId, groupId)
        }
    }
}
