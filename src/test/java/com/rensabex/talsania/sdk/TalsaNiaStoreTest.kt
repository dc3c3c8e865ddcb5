package com.rensabex.talsania.sdk

import app.core.model.CommissioningOutcome
import app.core.model.GpCommissioningNotification
import app.di2.DatabaseModule
import app.di2.TalsaNiaModule
import app.model3.ByteString
import app.model3.MacAddress
import app.model3.Switch2
import app.model3.SwitchType
import app.model3.Uuid
import app.model3.asLocalIdOrThrow
import app.repository2.TalsaNiaRepository
import com.rensabex.data.db.DatabaseContainer
import com.rensabex.talsania.app.featureflags.BuildVariantAccountFeatureFlagProvider
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.core.data.RegistrationStatus
import com.rensabex.talsania.core.data.SwitchIdentification
import com.rensabex.talsania.ui.calibration.auto.application.LightAutoCalibration
import dagger.internal.DoubleCheck
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudStandIn
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The SDK's members that read and write the project store alone, as TalsaNiaModule builds the SDK
 * and the screens reach it through the repository facade. Devices get into the store as
 * commissioning leaves them there.
 */
@RunWith(RobolectricTestRunner::class)
class TalsaNiaStoreTest {
    private val cloud = CloudStandIn().start().pointAppHere()
    private val sdk: TalsaNia = AndroidKeyStoreStandIn.install().let { TalsaNiaModule().provideTalsaNia(RuntimeEnvironment.getApplication()) }
    /**
     * The feature flag provider needs the facade and the facade needs the provider, so the
     * provider gets a DoubleCheck.lazy over a lateinit variable that is read only when the lazy is
     * first resolved; resolving it before the facade is assigned below would throw
     * UninitializedPropertyAccessException.
     */
    private val repository: TalsaNiaRepository = run {
        lateinit var facade: TalsaNiaRepository
        val featureFlags = BuildVariantAccountFeatureFlagProvider(
            DoubleCheck.lazy { facade },
            DatabaseModule().provideAccountFeatureFlagRepository(DatabaseContainer(RuntimeEnvironment.getApplication())),
        )
        facade = TalsaNiaModule().provideTalsaNiaFacade(sdk, featureFlags)
        facade
    }

    @After
    fun tearDown() {
        System.clearProperty(CloudStandIn.URL_PROPERTY)
        cloud.close()
    }

    /** A signed-in account with a project holding one empty group. */
    private suspend fun group(): Group {
        assertEquals(RegistrationStatus.VERIFY, repository.registerUser("kim@example.org"))
        repository.updateRegistration(RegistrationStatus.VERIFY, "kim@example.org", "first-pass", cloud.lastCode("kim@example.org"))
        // The new project's id is read as a local id, and the group is added under it.
        return repository.addGroup(repository.addProject("Office", null).id.asLocalIdOrThrow(), "Hall A")
    }

    /**
     * Builds a wireless driver light whose address and BLE MAC address are both the given address,
     * so lookups by that address find it; every other field is fixed.
     */
    private fun light(address: ByteString, name: String) = Light(
        address, MacAddress("0001"), name = name, type = LightType.WIRELESS_DRIVER, initialEnergyReport = null,
        colorTemperatureConstraints = null, dimmingConstraints = null, certificate = null, iaReadyVersion = Version.parse("1.3"),
        uuid = Uuid("00112233-4455-6677-8899-aabbccddeeff"), device12nc = "929002500101", deviceTag = "tag",
        bleMacAddress = address, extendedMacAddress = null, commissioningStatus = CommissioningStatus(), rawAdvertisedLightCapabilities = null,
    )

    private val dimmer = SwitchType(0, "Dimmer", "Jung", "LS 990", SwitchIdentification.values().first(), 4)

    @Test
    fun aGroupAddedToAProjectIsListedWithItsNetworkNotYetKnown() = runBlocking {
        val group = group()
        val project = repository.loadProjects().single().id.asLocalIdOrThrow()

        assertEquals(listOf("Hall A"), repository.loadProjectGroupsC(project).map { it.name })
        // A group that has not yet been given a network reports -1 as its network channel.
        assertEquals(-1L, repository.loadGroupById(group.groupId).params.networkChannel)
    }

    @Test
    fun autoCalibrationOfALightNamesTheLightFoundByItsAddress() = runBlocking {
        val address = ByteString("AA:BB:CC:DD:EE:01")
        // The light is written straight into the store through internalPipe, as commissioning
        // would leave it, with no BLE traffic.
        sdk.internalPipe.lights().add(group().groupId, light(address, "Desk lamp")).execute()

        // LightAutoCalibration looks the light up by the same address through the repository and
        // reports its stored name.
        assertEquals("Desk lamp", LightAutoCalibration(repository, address).targetName.await())
    }

    @Test
    fun switchCommissionedIntoAGroupIsLoadedWithItsType() = runBlocking {
        val hall = group()
        // The switch type has to be stored first; addType returns the stored type, which the
        // switch below refers to.
        val type = sdk.internalPipe.switches().addType(dimmer).execute()
        val notification = GpCommissioningNotification(0, 0x4321, 0, 0, 0x02, 0, 0, "key", 0, 0, 0, 0, "", 0, "", 0)
        // The switch is stored with a non-SSKU commissioning outcome built from the notification
        // above and no scenes.
        val switch = sdk.internalPipe.switches().addToGroup(hall.groupId, Switch2(params = CommissioningOutcome.NonSsku(notification), type = type, scenes = emptyList())).execute()

        // Loading the switch back by the id the store gave it returns it with its type, named as
        // stored.
        assertEquals("Dimmer", repository.loadSwitchState(switch.id).type.name)
    }
}
