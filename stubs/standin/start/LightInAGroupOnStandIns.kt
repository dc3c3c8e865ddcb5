/*
 * Test set-up shared by the app-start tests of a group's light: the cloud, BLE (the light and a gateway) and keystore stand-ins,
 * the app's own SDK, and a signed-in account's project with the group
 * "Hall" holding the BLE stand-in's light.
 */
package standin.start

import androidx.startup.InitializationProvider
import app.core.model.CommissioningOutcome
import app.core.model.GpCommissioningNotification
import app.model3.ByteString
import app.model3.MacAddress
import app.model3.Sensor
import app.model3.Uuid
import app.model3.asLocalIdOrThrow
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.sdk.TalsaNia
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.ble.BleStandIn
import standin.ble.StandInLight

abstract class LightInAGroupOnStandIns : AppOnStandIns() {
    protected val ble = BleStandIn()
    /** A gateway nearby, not in a network yet. */
    protected val gateway = ble.gateway("C4:AC:59:00:00:0F", "Gateway 0F")
    protected val device = ble.light("C4:AC:59:00:00:01", "Desk light", typeId = 0x000A).also { ble.install() }
    protected val app = RuntimeEnvironment.getApplication()

    @After
    fun shutDownBle() = ble.shutdown()

    /** Waits for [done]; the light is reached over the BLE stand-in, whose connection can take a scan's timeout. */
    protected fun until(what: String, limit: Long = 60_000, done: () -> Boolean) = idleUntil(what, (limit / 20).toInt(), done)

    /** The app's own SDK, signed in. */
    protected val sdk: TalsaNiaRepository = signedUp()
    protected val talsaNia = AppStart.provided<TalsaNia>("talsaNiaProvider")

    protected val address = ByteString(device.address)

    /** A signed-in account's project with the group "Hall", holding the stand-in's light. */
    protected val group = runBlocking {
        sdk.addGroup(sdk.addProject("Site", null).id.asLocalIdOrThrow(), "Hall").also { inGroup(it.id, device, 0x0001) }
    }

    /**
     * [light] stored in the group [groupId] at the network address [shortAddress], as commissioning leaves it: the
     * light itself at that address too, so a unicast the app sends it through another light of the group reaches it.
     */
    protected fun inGroup(groupId: Long, light: StandInLight, shortAddress: Int) = ByteString(light.address).let { address ->
        light.shortAddress = shortAddress
        talsaNia.internalPipe.provideLightZoneApi().add(groupId, Light(
            address, MacAddress("%04X".format(shortAddress)), name = light.name, type = LightType.WIRELESS_DRIVER, initialEnergyReport = null,
            colorTemperatureConstraints = null, dimmingConstraints = null, certificate = null, iaReadyVersion = Version.parse("1.6"),
            uuid = Uuid("00112233-4455-6677-8899-aabbccddeeff"), device12nc = "929002500101", deviceTag = "tag",
            bleMacAddress = address, extendedMacAddress = null, commissioningStatus = CommissioningStatus(), rawAdvertisedLightCapabilities = null,
        )).execute()
    }

    /** A second stand-in light in the group "Hall", in its network at 0x0002. */
    protected fun secondLight(): StandInLight =
        ble.light("C4:AC:59:00:00:02", "Shelf light", typeId = 0x000A).also { ble.install(); it.shortAddress = 0x0002; inGroup(group.groupId, it, 0x0002) }

    init {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    /** A multisensor stored in [group] as the SDK stores a paired one. */
    protected fun multisensorInGroup(): Sensor = talsaNia.internalPipe.sensors().let { sensors ->
        val multi = sensors.addType(SensorType(0, "SNS200", "Brand", "Multi", SensorType.Type.MULTI)).execute()
        val notification = GpCommissioningNotification(0, 0x1234, 0, 0, 0x12, 0, 0, "key", 0, 0, 0, 0, "", 0, "", 0)
        sensors.addToGroup(group.groupId, Sensor(params = CommissioningOutcome.NonSsku(notification), type = multi)).execute()
    }
}
