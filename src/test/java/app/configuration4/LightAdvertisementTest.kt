/*
 * Checks LightAdvertisementKt.advertisementInfo. From an advertisement and a second, nullable
 * version, it picks how the light's out-of-band key is handled and which initial configuration the
 * light gets. The helper fixes every advertisement field except the type, the IA-Ready version and
 * the dimmable capability, so the cases differ only in those and in the second version.
 */
package app.configuration4

import app.core.model.Advertisement
import app.core.model.Capabilities
import app.core.model.LightCapabilities
import app.model3.ByteString
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.ble.InitialConfiguration
import com.rensabex.talsania.core.ble.OOBCommissioning
import com.rensabex.talsania.core.data.LightType
import org.junit.Assert.assertEquals
import org.junit.Test

/** How a light is commissioned from its advertisement: the protocol version thresholds. */
class LightAdvertisementTest {

    private fun advertisement(type: LightType, iaReady: Version, dimmable: Boolean = false) = Advertisement(
        ByteString("0102030405060708"), "light", -60, false, type,
        Capabilities(false, false, false, false, false, false, false, false, false),
        LightCapabilities(dimmable, false, false, false, false, false, false, false), false, iaReady, ByteArray(0),
    )

    @Test
    fun olderSensorsAreReadOutAndLoadLevelOneNewerOnesGetTheKeyAndTheirLoad() {
        // With the second version at 1.2, an SNS_210 at 1.2 has its key read out and starts with
        // behavior load 1.
        val old = LightAdvertisementKt.advertisementInfo(advertisement(LightType.SNS_210, Version.of(1, 2)), Version.of(1, 2))
        assertEquals(OOBCommissioning.AWAIT_AND_READOUT, old.oobCommissioning)
        assertEquals(InitialConfiguration.BEHAVIOR_LOAD_1, old.initialConfiguration)

        // At 1.4, a wireless driver instead gets a generated key set on it and starts with load
        // 200.
        val new = LightAdvertisementKt.advertisementInfo(advertisement(LightType.WIRELESS_DRIVER, Version.of(1, 4)), Version.of(1, 4))
        assertEquals(OOBCommissioning.GENERATE_AND_SET, new.oobCommissioning)
        assertEquals(InitialConfiguration.BEHAVIOR_LOAD_200, new.initialConfiguration)

        // With no second version, the same 1.2 sensor gets a generated key like the 1.4 light, but
        // it gets load 100 rather than 200.
        val unknown = LightAdvertisementKt.advertisementInfo(advertisement(LightType.SNS_210, Version.of(1, 2)), null)
        assertEquals(OOBCommissioning.GENERATE_AND_SET, unknown.oobCommissioning)
        assertEquals(InitialConfiguration.BEHAVIOR_LOAD_100, unknown.initialConfiguration)
    }

    @Test
    fun sns410LoadsBySensorLevelRangeOrCapability() {
        // An SNS_410 reaches load 200 through its IA-Ready version 1.4 alone, with no second
        // version given.
        val inRange = advertisement(LightType.SNS_410, Version.of(1, 4))
        assertEquals(InitialConfiguration.BEHAVIOR_LOAD_200, LightAdvertisementKt.advertisementInfo(inRange, null).initialConfiguration)
        // At 1.2, the dimmable capability is enough to give it load 200.
        val dimmable = advertisement(LightType.SNS_410, Version.of(1, 2), dimmable = true)
        assertEquals(InitialConfiguration.BEHAVIOR_LOAD_200, LightAdvertisementKt.advertisementInfo(dimmable, null).initialConfiguration)
        // With neither the version nor the capability, the configuration falls back to AUTO.
        val plain = advertisement(LightType.SNS_410, Version.of(1, 2))
        assertEquals(InitialConfiguration.AUTO, LightAdvertisementKt.advertisementInfo(plain, null).initialConfiguration)
    }
}
