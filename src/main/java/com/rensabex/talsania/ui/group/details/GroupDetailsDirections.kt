/*
 * Turns each destination reachable from the group details screen into a NavDirections value for
 * the navigation controller. Callers go through the companion factory. Each factory function wraps
 * its arguments in a private data class. That class's actionId names the navigation action, and
 * its arguments getter builds a new Bundle from the stored fields on every read. Some factories
 * convert their input or rename the route, then delegate to another factory, so both routes share
 * one action and one set of argument keys.
 */
package com.rensabex.talsania.ui.group.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.rensabex.talsania.R
import com.rensabex.talsania.ui.configuration.ConfigurationArgs
import java.io.Serializable

abstract class GroupDetailsDirections {

    /**
     * Optional ids default to null. A null id is still written under its key, so the receiving
     * Bundle holds the key with a null value rather than lacking it.
     */
    companion object FACTORY {
        fun toRefreshNetwork(groupId: Long): NavDirections =
            ToRefreshNetwork(groupId)

        fun toGenerateQr(groupId: Long, zoneId: String? = null): NavDirections =
            ToGenerateQr(groupId, zoneId)

        fun toLightDetails(lightAddress: String): NavDirections =
            ToLightDetails(lightAddress)

        /** The light's details for its address, in the text form the light details read. */
        fun toLight(lightAddress: address.DeviceAddress): NavDirections =
            toLightDetails(app.model3.RevisionRef.toString_impl(lightAddress))

        fun toSceneConfiguration(switchId: Long, groupId: String? = null, zoneId: String? = null): NavDirections =
            ToSceneConfiguration(switchId, groupId, zoneId)

        fun toConfiguration(configurationArgs: ConfigurationArgs): NavDirections =
            ToConfiguration(configurationArgs)

        fun toGatewayBatchLocalFwUpdate(groupId: Long): NavDirections =
            ToGatewayBatchLocalFwUpdate(groupId)

        fun toGatewayRemoval(gatewayName: String): NavDirections =
            ToGatewayRemoval(gatewayName)

        /** The group's settings are its info screen. */
        fun toGroupSettings(groupId: Long): NavDirections = toInfo(groupId)

        /**
         * Both toInfo and toGroupSettings end here, so changing this action or its groupId key
         * changes both routes.
         */
        fun toInfo(groupId: Long): NavDirections =
            ToInfo(groupId)
    }

    /**
     * Being data classes, two directions built from the same arguments compare equal. Their fields
     * are private, so the values are reachable only through the Bundle.
     */
    private data class ToRefreshNetwork(private val groupId: Long) : NavDirections {
        override val actionId: Int = R.id.toRefreshNetwork
        override val arguments: Bundle
            get() = Bundle().apply {
                putLong("groupId", groupId)
            }
    }

    private data class ToGenerateQr(private val groupId: Long, private val zoneId: String?) : NavDirections {
        override val actionId: Int = R.id.toGenerateQr
        override val arguments: Bundle
            get() = Bundle().apply {
                putLong("groupId", groupId)
                putString("zoneId", zoneId)
            }
    }

    private data class ToLightDetails(private val lightAddress: String) : NavDirections {
        override val actionId: Int = R.id.toLightDetails
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("lightAddress", lightAddress)
            }

    }

    private data class ToSceneConfiguration(
        private val switchId: Long,
        private val groupId: String?,
        private val zoneId: String?
    ) : NavDirections {
        override val actionId: Int = R.id.toSceneConfiguration
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("groupId", groupId)
                putString("zoneId", zoneId)
                putLong("switchId", switchId)
            }
    }

    private data class ToConfiguration(private val configurationArgs: ConfigurationArgs) : NavDirections {
        override val actionId: Int = R.id.toConfiguration
        override val arguments: Bundle
            get() = Bundle().apply {
                // The check runs on the declared class, not on the instance, so every read takes
                // the same branch. Parcelable is tried first, so a type implementing both
                // interfaces is stored as a Parcelable.
                if (Parcelable::class.java.isAssignableFrom(ConfigurationArgs::class.java)) {
                    putParcelable("configurationArgs", configurationArgs as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ConfigurationArgs::class.java)) {
                    putSerializable("configurationArgs", configurationArgs as Serializable)
                } else {
                    // Reached only when ConfigurationArgs implements neither interface. It then
                    // throws on every read of arguments, not when the direction is created.
                    throw UnsupportedOperationException(
                        ConfigurationArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
    }

    private data class ToGatewayBatchLocalFwUpdate(private val groupId: Long) : NavDirections {
        override val actionId: Int = R.id.toGatewayBatchLocalFwUpdate
        override val arguments: Bundle
            get() = Bundle().apply {
                putLong("groupId", groupId)
            }
    }

    private data class ToGatewayRemoval(private val gatewayName: String) : NavDirections {
        override val actionId: Int = R.id.toGatewayRemoval
        override val arguments: Bundle
            get() = Bundle().apply {
                // The gateway is identified by its name here, while the other directions pass a
                // numeric id or an address.
                putString("gatewayName", gatewayName)
            }
    }

    private data class ToInfo(private val groupId: Long) : NavDirections {
        override val actionId: Int = R.id.toInfo
        override val arguments: Bundle
            get() = Bundle().apply {
                putLong("groupId", groupId)
            }
    }
}
