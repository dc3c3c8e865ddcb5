/*
 * Sets brightness on groups, zones and single lights. It sends a BLE command over the connection
 * of a light that the device cache picks, then records the new state through the local pipe. Each
 * level call first reads its target from local storage. A level of zero or below turns the target
 * off; any other level is clamped to the target's maximum before it is sent and stored. The dim
 * methods only forward to these calls, and the direct call touches neither storage nor the device
 * cache.
 */
package com.rensabex.talsania.sdk.internal.routines.brightness

import app.device.reader.SensorValueReader
import brightness.BrightnessControl
import cache.DeviceCache
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.BlePipe
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.sdk.ext.levelProfile
import com.rensabex.talsania.sdk.ext.maxLevel
import levels.defaultLevelProfile
import levels.levelCommand
import levels.profileOf
import app.model3.LocalPipe
import app.model3.MacAddress
import app.model3.ByteString
import targets.toGroupTarget
import targets.toLightTarget
import targets.toZoneTarget

class BrightnessRoutine(
    private val blePipe: BlePipe,
    private val localPipe: LocalPipe,
    private val deviceCache: DeviceCache,
) : BrightnessControl, SensorValueReader {

    // Keeps a requested level between 1 and the target's maximum level.
    private fun coerceLevel(level: Int, maxLevel: Int): Int = level.coerceIn(1, maxLevel)

    /**
     * An off request stores only the on flag as false and leaves the stored brightness as it was.
     * Example: with a group maximum of 80, a request of 100 is clamped to 80, so a profile-mapped
     * command for 80 is sent instead of fullUp.
     */
    override fun newGroupBrightnessLevelCall(groupId: Long, level: Int): Call<Group> = callOn {
        val group = localPipe.groups().byId(groupId).execute()
        // The device cache picks one light from all of the group's lights to carry the command,
        // while the target addresses the whole group.
        val light = deviceCache.connectableFor(group.totalLights)
        if (level <= 0) {
            blePipe.off(light.connection, group.toGroupTarget()).execute()
            localPipe.groups().setOn(groupId, false).execute()
        } else {
            // coerceIn throws IllegalArgumentException when the maximum is below 1, so every
            // target needs a maximum of at least 1.
            val coerced = coerceLevel(level, group.maxLevel)
            // Exactly 100, when the maximum allows it, sends fullUp instead of a profile-mapped
            // level command. The stored level is still the coerced value.
            if (level == 100 && coerced == 100) {
                blePipe.fullUp(light.connection, group.toGroupTarget()).execute()
            } else {
                blePipe.setLevel(light.connection, group.toGroupTarget(), levelCommand(group.levelProfile(), coerced))
                    .execute()
            }
            localPipe.groups().setBrightness(groupId, coerced, true).execute()
        }
    }

    override fun newZoneBrightnessLevelCall(zoneId: Long, level: Int): Call<Zone> = callOn {
        val zone = localPipe.zones().byId(zoneId).execute()
        // The connection comes from the lights of the group that holds this zone, but the command
        // targets the zone, and the maximum and profile are read from the zone itself.
        val group = localPipe.groups().byZoneId(zoneId).execute()
        val light = deviceCache.connectableFor(group.totalLights)
        if (level <= 0) {
            blePipe.off(light.connection, zone.toZoneTarget()).execute()
            localPipe.zones().setOn(zoneId, false).execute()
        } else {
            val coerced = coerceLevel(level, zone.maxLevel)
            // fullUp is used only for a request of exactly 100 when the zone's maximum is at least
            // 100.
            if (level == 100 && coerced == 100) {
                blePipe.fullUp(light.connection, zone.toZoneTarget()).execute()
            } else {
                blePipe.setLevel(light.connection, zone.toZoneTarget(), levelCommand(zone.levelProfile(), coerced))
                    .execute()
            }
            localPipe.zones().setBrightness(zoneId, coerced, true).execute()
        }
    }

    override fun newBrightnessLevelCall(lightMacAddress: MacAddress, level: Int): Call<Light> = callOn {
        val group = localPipe.groups().byLightAddress(lightMacAddress).execute()
        // first throws NoSuchElementException if no light in the group has this address.
        val light = group.totalLights.first { it.macAddress == ByteString(lightMacAddress) }
        val connectable = deviceCache.connectableFor(group.totalLights)
        if (level <= 0) {
            blePipe.off(connectable.connection, light.toLightTarget()).execute()
            localPipe.lights().setOn(light.macAddress, false).execute()
        } else {
            // The clamp uses the group's maximum, but the command uses the light's own profile.
            // There is no fullUp shortcut here, so 100 is sent as an ordinary level command.
            val coerced = coerceLevel(level, group.maxLevel)
            blePipe.setLevel(connectable.connection, light.toLightTarget(), levelCommand(profileOf(light), coerced))
                .execute()
            localPipe.lights().setBrightness(light.macAddress, coerced).execute()
        }
    }

    override fun newGroupBrightnessFullUpCall(groupId: Long): Call<Group> = callOn {
        val group = localPipe.groups().byId(groupId).execute()
        val light = deviceCache.connectableFor(group.totalLights)
        blePipe.fullUp(light.connection, group.toGroupTarget()).execute()
        // Stores 100 whatever the group's maximum level is.
        localPipe.groups().setBrightness(groupId, 100, true).execute()
    }

    /**
     * The level is not clamped and is mapped with the default profile; nothing is read from or
     * written to local storage.
     */
    fun newDirectBrightnessCall(lightMacAddress: MacAddress, level: Int) =
        blePipe.setLightLevel(lightMacAddress, levelCommand(defaultLevelProfile(), level))

    // The levels as the commissioning, zone and daylight routines ask for them.

    /** The group dimmed up to full output. */
    override fun dimGroupFullUp(groupId: Long): Call<Group> = newGroupBrightnessFullUpCall(groupId)

    override fun dimGroup(groupId: Long, level: Int): Call<Group> = newGroupBrightnessLevelCall(groupId, level)

    override fun dimZone(zoneId: Long, level: Int): Call<Zone> = newZoneBrightnessLevelCall(zoneId, level)

    /**
     * Builds the MacAddress from the ByteString's raw bytes.
     */
    override fun dimLightDirect(lightMacAddress: ByteString, level: Int): Call<*> = newDirectBrightnessCall(MacAddress(lightMacAddress.bytes), level)
}
