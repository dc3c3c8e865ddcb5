/*
 * Builds the navigation action that opens gateway commissioning, passing the chosen type id in a
 * Bundle under the key "typeId".
 */
package com.rensabex.talsania.ui.deviceadd.gateways.selection

import android.os.Bundle
import androidx.navigation.NavDirections
import app.resources.ViewIds

internal sealed class GatewaySelectionDirections {
    companion object {
        fun toGatewayCommissioning(typeId: Long): NavDirections {
            return ToGatewayCommissioning(typeId)
        }
    }

    private data class ToGatewayCommissioning(val typeId: Long) : NavDirections {

        override val actionId: Int = ViewIds.actionToGatewayCommissioning

        override val arguments: Bundle
            get() = Bundle().apply {
                // The commissioning destination must read this same key; a new Bundle is built on
                // every access to arguments.
                putLong("typeId", typeId)
            }
    }
}
