package com.rensabex.talsania.ui.group

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import app.di2.DatabaseModule
import app.di2.TalsaNiaModule
import app.model3.ByteString
import app.model3.LocalIdValue
import app.model3.MacAddress
import app.model3.Uuid
import app.model3.asLocalIdOrThrow
import app.repository2.TalsaNiaRepository
import app.resources.ViewIds
import com.rensabex.data.db.DatabaseContainer
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.app.featureflags.BuildVariantAccountFeatureFlagProvider
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.core.data.RegistrationStatus
import com.rensabex.talsania.ui.dashboard.DashboardActivity
import com.rensabex.talsania.ui.dashboard.project.ProjectFragment
import com.rensabex.talsania.ui.dashboard.project.add.AddProjectActivity
import com.rensabex.talsania.ui.dashboard.project.add.addproject.AddProjectFragment
import com.rensabex.talsania.ui.group.details.GroupDetailsFragment
import com.rensabex.talsania.ui.turnprojectbackup.TurnProjectBackupOnActivity
import com.rensabex.talsania.ui.turnprojectbackup.on.TurnProjectBackupOnFragment
import dagger.internal.DoubleCheck
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ble.BleStandIn
import standin.cloud.CloudStandIn
import standin.keystore.AndroidKeyStoreStandIn
import standin.start.AppStart

/**
 * The group details screen as the project screen opens it, for a group of the signed-in account's
 * project holding the BLE stand-in's light: it shows the group, and its toggle switches the group's
 * light on and off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class GroupDetailsTest {
    companion object {
        private lateinit var cloud: CloudStandIn

        // Before the app is created: its cloud client reads the stand-in's address when it is built.
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            cloud = CloudStandIn().start().pointAppHere()
            AndroidKeyStoreStandIn.install()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            System.clearProperty(CloudStandIn.URL_PROPERTY)
            cloud.close()
        }
    }

    private val ble = BleStandIn()
    private val device = ble.light("C4:AC:59:00:00:01", "Desk light", typeId = 0x000A).also { ble.install() }
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        AppStart.endProcess()
        ble.shutdown()
    }

    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("waited for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private val talsaNia = TalsaNiaModule().provideTalsaNia(app)

    /** A signed-up account, through the SDK over the app's storage. */
    private val sdk: TalsaNiaRepository = run {
        lateinit var sdk: TalsaNiaRepository
        sdk = TalsaNiaModule().provideTalsaNiaFacade(talsaNia,
            BuildVariantAccountFeatureFlagProvider(DoubleCheck.lazy { sdk }, DatabaseModule().provideProjectDao(DatabaseContainer(app))))
        runBlocking {
            sdk.sendInvitation("kim@example.org")
            sdk.updateRegistration(RegistrationStatus.VERIFY, "kim@example.org", "pass", cloud.lastCode("kim@example.org"))
            sdk.updateAccount("kim@example.org", "Kim", null)
        }
        sdk
    }

    /** The group "Hall", holding the stand-in's light, in the selected project. */
    private fun groupWithTheLight(): Long = runBlocking {
        val group = sdk.createProject(requireNotNull(sdk.loadProfile().project?.localId).asLocalIdOrThrow(), "Hall")
        val address = ByteString(device.address)
        talsaNia.internalPipe.provideGroupApi().add(group.id, Light(
            address, MacAddress("0001"), name = device.name, type = LightType.WIRELESS_DRIVER, initialEnergyReport = null,
            colorTemperatureConstraints = null, dimmingConstraints = null, certificate = null, iaReadyVersion = Version.parse("1.6"),
            uuid = Uuid("00112233-4455-6677-8899-aabbccddeeff"), device12nc = "929002500101", deviceTag = "tag",
            bleMacAddress = address, extendedMacAddress = null, commissioningStatus = CommissioningStatus(), rawAdvertisedLightCapabilities = null,
        )).execute()
        group.groupId
    }

    private inline fun <reified T> FragmentActivity.screen(): T =
        AppStart.fragments(supportFragmentManager.fragments).filterIsInstance<T>().single()

    /** Hands an activity's result back to the one that started it, as the system does. */
    private fun returnResult(from: FragmentActivity, to: FragmentActivity) {
        until("${from.javaClass.simpleName} closed") { from.isFinishing }
        shadowOf(from).let { shadowOf(to).receiveResult(from.intent, it.resultCode, it.resultIntent) }
    }

    /** The dashboard from the start, its backup offer left off and a new project "Site" made and selected. */
    private fun dashboardWithAProject(): DashboardActivity {
        val screens = AppStart.launch(quietMillis = 2_000)
        val dashboard = screens.filterIsInstance<DashboardActivity>().single()
        val backup = screens.filterIsInstance<TurnProjectBackupOnActivity>().single()
        backup.screen<TurnProjectBackupOnFragment>().viewModel.onDismissClicked()
        returnResult(backup, dashboard)
        val add = AppStart.follow(quietMillis = 1_000).filterIsInstance<AddProjectActivity>().single()
        add.screen<AddProjectFragment>().viewModel.run {
            setProjectName("Site")
            onSubmit()
        }
        returnResult(add, dashboard)
        until("the project selected") { runBlocking { sdk.loadProfile().project?.name } == "Site" }
        return dashboard
    }

    private fun FragmentActivity.details(): GroupDetailsFragment? =
        AppStart.fragments(supportFragmentManager.fragments).filterIsInstance<GroupDetailsFragment>().singleOrNull()

    @Test
    fun theProjectScreenOpensTheGroupsDetailsWhoseToggleSwitchesItsLights() {
        val dashboard = dashboardWithAProject()
        val groupId = groupWithTheLight()
        // a tap on the group's card
        dashboard.screen<ProjectFragment>().viewModel.onGroupAction(LocalIdValue(groupId))
        org.robolectric.shadows.ShadowLog.stream = System.out
        try { until("the group's details") { dashboard.details()?.view?.findViewById<TextView>(ViewIds.motionTitleText)?.text == "Hall" } } catch (e: AssertionError) { println("DBG " + screens +  AppStart.fragments(dashboard.supportFragmentManager.fragments) + "\n" + AppStart.describe(dashboard)); throw e }
        until("the group's details") { dashboard.details()?.view?.findViewById<TextView>(ViewIds.motionTitleText)?.text == "Hall" }
        val view = dashboard.details()!!.requireView()
        assertEquals("Devices count: 1", view.findViewById<TextView>(ViewIds.motionSubtitleText).text.toString())

        view.findViewById<SwitchCompat>(ViewIds.toggle).performClick()
        until("the light on") { device.on }
        view.findViewById<SwitchCompat>(ViewIds.toggle).performClick()
        until("the light off") { !device.on }
    }
}
