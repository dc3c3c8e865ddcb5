/*
 * Round-trips group and zone backup entries through the Moshi held by MoshiHolder.
 * GroupMetadataArgs and ZoneMetadataArgs are written to JSON, parsed back, and the parsed fields
 * are compared with what went in. One test starts from a core Group and maps it with fromGroup,
 * then writes it with groupToJson and picks the entry with resolve. It reads that entry with
 * groupFromJson and turns it back into a Group. Other tests feed hand-written JSON to check the
 * zone address in hex, the error for a missing address, and network values given as JSON numbers.
 */
package com.rensabex.talsania.backup.mapping

import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable
import app.ellator.MoshiHolder
import app.core.model.CommissioningOutcome
import app.model3.ByteString
import app.model3.GroupParameters
import app.model3.HybridIds
import app.model3.MacAddress
import app.model3.Sensor
import app.model3.Switch2
import app.model3.SwitchType
import app.model3.Uuid
import com.rensabex.talsania.core.EnergyValue
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.core.data.SwitchIdentification
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

/**
 * A group's and a zone's backup entries as the app's Moshi writes them to the cloud node and reads
 * them back: one flat object of text values, switches and sensors under indexed keys.
 */
class GroupZoneMetadataJsonTest {

    /**
     * One notification is shared by every switch and sensor below, so equality after reading back
     * shows that each of its fields survived the write.
     */
    private val notification = GpCommissioningNotification(
        1, 0x1234ABCD, 2, 3, 4, 5, 6, "00112233445566778899AABBCCDDEEFF", 7, 8, 9, 10, "0A0B", 2, "", 0,
    )

    @Test
    fun groupEntryIsReadBackAsWritten() {
        // The number-keyed test below shows this order: pan id 0x0123 is the third argument, and
        // channel 11, radio power 3, stack profile 2 and node type 1 are the last four.
        val group = GroupMetadata("Hall", "KEY", 0x0123, "EXT", 11, 3, 2, 1)
        // Every field is a string, the creation time included as epoch milliseconds.
        val light = TargetDeviceMetadata("uuid-1", "AA:BB", "CC:DD", "1700000000000", "Lamp")
        // The last two schedule fields are null, so absent values must read back as null rather
        // than as empty strings.
        val schedule = TestScheduleMetadata("Europe/Berlin", "1700000000000", "Weeks(1)", null, null)
        // The five strings after the light list come back as groupMetadataName, numberOfZones,
        // numberOfDaylightAreas, totalNumberOfLights and numberOfLights, in that order. The first
        // switch has a sink table and the second has none, so both cases of the indexed switch
        // keys are covered.
        val args = GroupMetadataArgs(
            listOf(light), "g-1", "2", "1", "5", "4", group,
            listOf(
                SwitchMetadata("Vimar", "", "4 Button", notification, SinkTable(1, 2, 3, 4)),
                SwitchMetadata("X-Light", "XT", "X Touch 2 Button", notification, null),
            ),
            listOf(SensorMetadata("B", "M", "occupancy", notification, null)),
            emptyList<Any>(), null, emptyList<Any>(), GroupHybridMetadata(HybridIds(10, 20), true), schedule,
            Date(1_700_000_000_000), "a@b.c",
        )
        val adapter = MoshiHolder.moshi.adapter(GroupMetadataArgs::class.java)

        val json = adapter.toJson(args)
        val read = adapter.fromJson(json)!!

        assertEquals(group, read.group)
        assertEquals(listOf(light), read.targetDevices)
        assertEquals(schedule, read.groupTestSchedule)
        assertEquals(GroupHybridMetadata(HybridIds(10, 20), true), read.groupHybridProperties)
        assertEquals(listOf("g-1", "2", "1", "5", "4"), with(read) {
            listOf(groupMetadataName, numberOfZones, numberOfDaylightAreas, totalNumberOfLights, numberOfLights)
        })
        // Switches come back as untyped items and are cast, so an item read as some other type
        // fails here with a cast error.
        assertEquals(listOf("4 Button", "X Touch 2 Button"), read.switches.map { (it as SwitchMetadata).name })
        assertEquals(SinkTable(1, 2, 3, 4), (read.switches[0] as SwitchMetadata).sinkTable)
        assertEquals(null, (read.switches[1] as SwitchMetadata).sinkTable)
        // The second switch, the one without a sink table, still keeps its whole notification.
        assertEquals(notification, (read.switches[1] as SwitchMetadata).commissioningNotification)
        // For sensors only the count is checked, not the fields.
        assertEquals(1, read.sensors.size)
        assertEquals(Date(1_700_000_000_000) to "a@b.c", read.updatedAt to read.updatedBy)
    }

    @Test
    fun aGroupEntryIsReadBackWithItsEnergyReport() {
        // The report is the eleventh argument, where the first test passed null, so only this test
        // covers an entry that has a report.
        val report = EnergyReportMetadata(EnergyValue(4.0, 1.5), EnergyValue(120.0, 100.0))
        val args = GroupMetadataArgs(
            emptyList<Any>(), "g-1", "0", "0", "0", "0", GroupMetadata("Hall", "KEY", 0x0123, "EXT", 11, 3, 2, 1),
            emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), report, emptyList<Any>(),
            GroupHybridMetadata(HybridIds(10, 20), true), null, Date(1_700_000_000_000), "a@b.c",
        )
        val adapter = MoshiHolder.moshi.adapter(GroupMetadataArgs::class.java)

        assertEquals(report, adapter.fromJson(adapter.toJson(args))!!.energyReport)
    }

    @Test
    fun aGroupIsBackedUpUnderItsLabelAndRestoredWithItsNetworkAndDevices() {
        val mac = ByteString("AA:00:00:00:00:01")
        // rawAdvertisedLightCapabilities is null and createdAt is set; that time reappears as text
        // in the target device checked below.
        val light = Light(
            mac, MacAddress("0001"), name = "Lamp", type = LightType.WIRELESS_DRIVER, initialEnergyReport = null,
            colorTemperatureConstraints = null, dimmingConstraints = null, certificate = null, iaReadyVersion = Version.parse("1.3"),
            uuid = Uuid("00112233-4455-6677-8899-aabbccddeeff"), device12nc = "929002500101", deviceTag = "tag",
            bleMacAddress = mac, extendedMacAddress = null, commissioningStatus = CommissioningStatus(),
            rawAdvertisedLightCapabilities = null, createdAt = Date(1_700_000_000_000),
        )
        val sensorType = SensorType(4, "SNS200", "Brand", "Multi", SensorType.Type.MULTI)
        val switchType = SwitchType(0, "Dimmer", "Jung", "LS 990", SwitchIdentification.values().first(), 4)
        // One light, one switch with a Default outcome holding a sink table, and one sensor with a
        // NonSsku outcome; the remaining lists are empty.
        val group = Group(
            id = 7, name = "Hall", taskLevel = 0, params = GroupParameters("KEY", 0x0123, 3, 11, 2, 1, "EXT"),
            lights = listOf(light), switches = listOf(Switch2(params = CommissioningOutcome.Default(notification, SinkTable(1, 2, 3, 4)), type = switchType, scenes = emptyList())),
            sensors = listOf(Sensor(params = CommissioningOutcome.NonSsku(notification), type = sensorType)),
            gateways = emptyList(), zones = emptyList(), daylightAreas = emptyList(), unSyncedDevices = emptyList(),
        )

        // fromGroup gets null or empty values for its other inputs. resolve picks the entry
        // labelled g-7, which the next assertion shows is derived from group id 7.
        val json = groupToJson(fromGroup(group, null, emptyList(), null, null, null)).resolve("g-7")
        val read = groupFromJson(json)

        assertEquals("g-7", read.groupMetadataName)
        // Turning the entry back into a Group must restore the name and every network parameter.
        assertEquals(group.name to group.params, read.toGroup().let { it.name to it.params })
        // Both MAC fields hold mac.asText() because the light's MAC and BLE MAC were the same
        // value.
        assertEquals(listOf(TargetDeviceMetadata("00112233-4455-6677-8899-aabbccddeeff", mac.asText(), mac.asText(), "1700000000000", "Lamp")), read.targetDevices)
        // With one light both counts are "1", kept as text.
        assertEquals(listOf("1", "1"), listOf(read.totalNumberOfLights, read.numberOfLights))
        assertEquals(listOf(sensorType), read.getSensorsOfTypes(listOf(sensorType)).map { it.type })
        // single() fails the test if no switch, or more than one, matches the type.
        val switch = read.getSwitchesOfTypes(listOf(switchType)).single()
        // The cast fails if the switch comes back with an outcome other than Default.
        assertEquals(switchType to SinkTable(1, 2, 3, 4), switch.type to (switch.params as CommissioningOutcome.Default).sinkTable)
    }

    @Test
    fun zoneAddressIsStoredInHexAndAZoneWithoutOneIsRefused() {
        val adapter = MoshiHolder.moshi.adapter(ZoneMetadataArgs::class.java)
        // The input uses group- keys for the name and id, and gives the zone address as the hex
        // text 1A.
        val read = adapter.fromJson("""{"group-name":"Desk","group-id":"z-1","zone-address":"1A"}""")!!

        assertEquals("z-1", read.zoneMetadataName)
        // Writing the entry back keeps the address as the same hex text. The regex picks out just
        // that pair, so the other keys and their order do not matter.
        assertEquals(""""zone-address":"1A"""", Regex(""""zone-address":"[^"]*"""").find(adapter.toJson(read))!!.value)
        // This input has no zone-address key and uses zone- keys for name and id; parsing throws,
        // and the test checks the message.
        val error = runCatching { adapter.fromJson("""{"zone-name":"Desk","zone-id":"z-1"}""") }.exceptionOrNull()
        assertEquals("Zone address not provided.", error?.message)
    }

    @Test
    fun aGroupEntryWithJsonNumbersKeepsItsNetworkValues() {
        val adapter = MoshiHolder.moshi.adapter(GroupMetadataArgs::class.java)
        // Channel, radio power, stack profile and node type are JSON numbers here, while the pan
        // id stays a hex string.
        val read = adapter.fromJson(
            """{"group-name":"Hall","group-id":"g-1","nwk-pan-id":"0123","nwk-channel":11,"radio-power":3,"stack-profile":2,"node-type":1,"number-of-zones":2}"""
        )!!

        // The key and the extended field are absent from the input and read back as empty strings.
        assertEquals(GroupMetadata("Hall", "", 0x0123, "", 11, 3, 2, 1), read.group)
        // number-of-zones arrives as a JSON number and is kept as the text "2".
        assertEquals("2", read.numberOfZones)
    }
}
