/*
 * The set-up the SDK tests share (a test helper, no stand-in): the cloud stand-in the app is pointed
 * at, the BLE stand-in offering one light and a gateway (and the further lights a test names, of the
 * light's version, at network addresses 2, 3, ...; the light advertises the capabilities a test names), the keystore stand-in, the SDK as TalsaNiaModule builds it
 * from the app's context, and a signed-up account's project with a group, empty or holding that light.
 */
package standin.start

import android.os.Looper
import app.di2.TalsaNiaModule
import app.model3.ByteString
import app.model3.MacAddress
import app.model3.ResourceId
import app.model3.Uuid
import app.model3.asLocalIdOrThrow
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.core.data.RegistrationStatus
import com.rensabex.talsania.sdk.TalsaNia
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.After
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ble.BleStandIn
import standin.cloud.CloudStandIn
import standin.keystore.AndroidKeyStoreStandIn

abstract class SdkOnStandIns(lightVersion: Int = 0x16, extraLights: List<String> = emptyList(), lightCapabilities: Int = 0x01) {
    protected val cloud = CloudStandIn().start().pointAppHere()
    protected val standIn = BleStandIn()
    /** A gateway not in a network yet. */
    protected val gateway = standIn.gateway("C4:AC:59:00:00:0F", "Gateway 0F")
    /** A second-generation wireless driver (type 0x000A), the generation the app discovers. */
    protected val device = standIn.light("C4:AC:59:00:00:01", "Desk light", typeId = 0x000A, version = lightVersion, capabilities = lightCapabilities)
    /** The further lights, installed with the others before the SDK starts. */
    protected val lights = extraLights.mapIndexed { index, name ->
        standIn.light("C4:AC:59:00:00:0${index + 2}", name, typeId = 0x000A, version = lightVersion).apply { shortAddress = index + 2 }
    }.also { standIn.install() }
    protected val sdk: TalsaNia = AndroidKeyStoreStandIn.install().let {
        TalsaNiaModule().provideTalsaNia(RuntimeEnvironment.getApplication())
    }

    @After
    fun closeStandIns() {
        standIn.shutdown()
        System.clearProperty(CloudStandIn.URL_PROPERTY)
        cloud.close()
    }

    /** Runs a call off the main thread while the main looper (the BLE stack's callbacks) keeps running. */
    protected fun <T> run(call: Call<T>): T {
        val result = CompletableFuture<T>()
        Thread { runCatching { call.execute() }.fold({ result.complete(it) }, { result.completeExceptionally(it) }) }.start()
        var rounds = 6_000 // 120 s at least, counted in rounds
        while (!result.isDone && rounds-- > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        return result.get(1, TimeUnit.SECONDS)
    }

    /** The project [emptyGroup] made. */
    protected lateinit var projectId: ResourceId.LocalId

    /** A signed-in account's project with a group that has no light yet. */
    protected fun emptyGroup(): Group {
        val email = "kim@example.org"
        sdk.registerUser(email).execute()
        sdk.updateRegistration(RegistrationStatus.VERIFY, email, "first-pass", cloud.lastCode(email)).execute()
        val project = sdk.addProject("Office", null).execute().id.asLocalIdOrThrow().also { projectId = it }
        return sdk.addGroup(project, "Hall").execute()
    }

    /** A signed-in account's project with a group holding the stand-in's light, as the store keeps it. */
    protected fun groupWithTheLight(): Group {
        val group = emptyGroup()
        val address = ByteString(device.address)
        sdk.internalPipe.provideLightZoneApi().add(
            group.id,
            Light(
                address, MacAddress("0001"), name = device.name, type = LightType.WIRELESS_DRIVER, initialEnergyReport = null,
                colorTemperatureConstraints = null, dimmingConstraints = null, certificate = null, iaReadyVersion = Version.parse("1.6"),
                uuid = Uuid("00112233-4455-6677-8899-aabbccddeeff"), device12nc = "929002500101", deviceTag = "tag",
                bleMacAddress = address, extendedMacAddress = null, commissioningStatus = CommissioningStatus(), rawAdvertisedLightCapabilities = null,
            ),
        ).execute()
        return sdk.loadGroupById(group.id).execute()
    }
}
