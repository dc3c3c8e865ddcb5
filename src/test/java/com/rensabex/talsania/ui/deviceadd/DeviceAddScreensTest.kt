/*
 * Opens the device-add screens and the sensor and light details screens in Robolectric, each with
 * the extras its args class writes, over a project and group stored through the app's own SDK.
 * Each test first stores what the screen needs through the SDK's internal pipe. Then open builds
 * and resumes the activity, and loaded waits for the view model's state or the next step. The
 * tests assert on lists, visibility, dialogs and the next started activity. The last test builds
 * the group screen's add card on its own and records the intents it launches.
 */
package com.rensabex.talsania.ui.deviceadd

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.rensabex.talsania.R
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import app.ui.addsensor.AddSensorActivityArgs
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.ui.deviceadd.sensors.AddSensorActivity
import com.rensabex.talsania.ui.deviceadd.sensors.AddSensorArgs
import com.rensabex.talsania.ui.deviceadd.sensors.selection.MideTorFragment
import app.model3.asLocalIdOrThrow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import standin.ble.BleStandIn
import standin.start.AppOnStandIns
import standin.start.AppStart
import org.junit.Test
import org.junit.Assert.assertNotNull
import app.model2.SwitchType as SwitchTypeItem
import com.rensabex.talsania.ui.models.SwitchTypeRepresentation
import com.rensabex.talsania.ui.deviceadd.switches.destination.SynoTroFragment
import addswitch.AddSwitchActivityArgs
import app.types.TypeCollection
import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchActivity
import com.rensabex.talsania.ui.deviceadd.switches.selection.SwitchSelectionFragment
import org.junit.Assert.assertFalse
import app.sensors.inject.SensorZoneState
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.ui.deviceadd.sensors.destination.SensorDestinationSelectionFragment
import midetor.MideTorState
import org.junit.runner.RunWith
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import com.rensabex.talsania.ui.deviceadd.lightsnew.AddLightActivity
import com.rensabex.talsania.ui.group.details.DeviceSelectionViewBindingCreator
import com.rensabex.talsania.ui.group.details.Page
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import app.model3.ByteString
import app.model3.MacAddress
import app.model3.RevisionRef
import app.model3.Uuid
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.sdk.TalsaNia
import com.rensabex.talsania.ui.light.details.LightDetailsActivity
import com.rensabex.talsania.ui.light.details.LightDetailsActivityArgs
import com.rensabex.talsania.ui.light.details.LightDetailsFragment
import org.robolectric.shadows.ShadowDialog
import state.LightDetailsState
import addgateway.GatewayAddArgs
import com.rensabex.talsania.ui.deviceadd.gateways.AddGatewayActivity
import com.rensabex.talsania.ui.deviceadd.gateways.selection.GatewaySelectionFragment
import gatewayselection.GatewaySelectionState
import com.rensabex.talsania.ui.deviceadd.sensors.added.SensorAddedFragment
import com.rensabex.talsania.ui.deviceadd.sensors.add.AddSensorFragmentDirections
import com.rensabex.talsania.ui.daylight.AddSolnoTixActivity
import com.rensabex.talsania.databinding.FragmentSensorAddedBinding
import androidx.navigation.fragment.NavHostFragment
import app.core.model.CommissioningOutcome
import app.core.model.GpCommissioningNotification
import app.model3.Sensor
import solnotix.SolnoTixArgs
import org.junit.Assert.assertTrue
import com.rensabex.talsania.ui.deviceadd.sensors.details.SensorDetailsActivity
import com.rensabex.talsania.ui.deviceadd.sensors.details.SensorDetailsFragment
import com.rensabex.talsania.ui.deviceadd.sensors.details.SensorDetailsState
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The device-add screens opened as the app opens them (the extras DeviceAddNavigator writes), each
 * injected through the app's component.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class, instrumentedPackages = ["com.rensabex.talsania.ui.deviceadd.screens"])
class DeviceAddScreensTest : AppOnStandIns() {

    /**
     * Sets up androidx startup's InitializationProvider under its usual authority so its
     * initializers run before the activity exists. It then builds the activity through create,
     * start and resume with the extras, and drains the main looper. The reified type names the
     * class, so callers pass only the extras.
     */
    private inline fun <reified A : Activity> open(extras: android.os.Bundle): A {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val activity = Robolectric.buildActivity(A::class.java, Intent(app, A::class.java).putExtras(extras)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** What the screen shows once its view model has loaded (the repository answers off the main thread). */
    private fun <T : Any> loaded(value: () -> T?): T {
        // The value seen on the passing check is captured, so the same instance is returned
        // instead of a second read that could differ.
        var shown: T? = null
        idleUntil("the screen to load") { value()?.also { shown = it } != null }
        return shown!!
    }

    /**
     * For the add-sensor screen the only top-level fragment is a NavHostFragment, so this yields
     * the step its child manager currently shows.
     */
    private fun FragmentActivity.shown(): List<Fragment> =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }

    /**
     * One BLE environment per test instance, shut down after each test.
     */
    private val ble = BleStandIn()

    @After
    fun tearDown() = ble.shutdown()

    /** The app's own SDK. */
    private val sdk: TalsaNia get() = AppStart.provided("talsaNiaProvider")

    /** A signed-in account's project with one group, stored as the SDK stores it; the group's id. */
    private fun group(name: String): Long = runBlocking {
        val facade = signedUp()
        // Only the new group's id is kept; the project named Office exists just to hold it.
        facade.addGroup(facade.addProject("Office", null).id.asLocalIdOrThrow(), name).groupId
    }

    @Test
    fun addingASensorStartsWithTheSensorTypesForTheGroup() {
        val groupId = group("Hall")
        // the screen itself stores the catalogue's sensor types of the group's light (its scheme)
        sdk.internalPipe.provideLightZoneApi().add(groupId, deskLight(ByteString("C4:AC:59:00:00:01"))).execute()
        val activity = open<AddSensorActivity>(AddSensorActivityArgs(AddSensorArgs(groupId)).toBundle())
        // single asserts the first step is the only fragment shown.
        val selection = activity.shown().single() as MideTorFragment
        // The selection's state is typed MideTorState; loaded waits until it is published.
        val state = loaded { selection.viewModel.stateLiveData.value?.data as MideTorState? }
        // Both catalogue types, in this order, each paired with its identification type.
        assertEquals(listOf("TalsaNia Multisensor" to SensorType.Type.MULTI, "TalsaNia Occupancy sensor" to SensorType.Type.OCCUPANCY),
            loaded { state.sensorTypes.value }.map { it.name to it.typeIdentification })
        // the screen lists them rather than telling that the group takes no sensors
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recyclerTitle).visibility)
    }

    @Test
    fun aPickedSensorTypeLeadsToTheDestinationWhereAGroupWithoutZonesOffersNoZone() {
        val groupId = group("Hall")
        // No light is stored for this group, unlike in the type-listing test.
        val activity = open<AddSensorActivity>(AddSensorActivityArgs(AddSensorArgs(groupId)).toBundle())
        // The picked type is built here and handed straight to the view model, without the list.
        val multi = SensorType(4, "SNS200", "Brand", "Multi", SensorType.Type.MULTI)
        (activity.shown().single() as MideTorFragment).viewModel.selectSensorType(multi)

        // The safe cast keeps the wait going until navigation has replaced the selection step with
        // the destination.
        val destination = loaded { activity.shown().singleOrNull() as? SensorDestinationSelectionFragment }
        val state = loaded { destination.viewModel.stateLiveData.value?.data as SensorZoneState? }
        // The group was created without zones, so the add-to-zone button must start disabled.
        assertEquals(false, loaded { state.isAddToZoneButtonEnabled.value })
        assertFalse(activity.findViewById<View>(R.id.header_subtitle).isEnabled)
    }

    /**
     * The same BLE address serves as the light's key and its bleMacAddress; every other field is
     * fixed.
     */
    private fun deskLight(address: ByteString) = Light(
        address, MacAddress("0001"), name = "Desk light", type = LightType.WIRELESS_DRIVER, initialEnergyReport = null,
        colorTemperatureConstraints = null, dimmingConstraints = null, certificate = null, iaReadyVersion = Version.parse("1.6"),
        uuid = Uuid("00112233-4455-6677-8899-aabbccddeeff"), device12nc = "929002500101", deviceTag = "tag",
        bleMacAddress = address, extendedMacAddress = null, commissioningStatus = CommissioningStatus(), rawAdvertisedLightCapabilities = null,
    )

    /** A multisensor stored in the group as the SDK stores a paired one. */
    private fun multisensorIn(groupId: Long): Sensor {
        // The type is stored first so the sensor refers to the stored type returned here.
        val multi = sdk.internalPipe.sensors().addType(SensorType(0, "SNS200", "Brand", "Multi", SensorType.Type.MULTI)).execute()
        val notification = GpCommissioningNotification(0, 0x1234, 0, 0, 0x12, 0, 0, "key", 0, 0, 0, 0, "", 0, "", 0)
        // Returns the sensor as stored, with the id that the details extras and the daylight args
        // carry.
        return sdk.internalPipe.sensors().addToGroup(groupId, Sensor(params = CommissioningOutcome.NonSsku(notification), type = multi)).execute()
    }

    @Test
    fun aSensorsDetailsShowItsTypeAndPlaceAndOfferADaylightArea() {
        val groupId = group("Hall")
        val sensor = multisensorIn(groupId)
        sdk.internalPipe.provideLightZoneApi().add(groupId, deskLight(ByteString("C4:AC:59:00:00:01"))).execute()
        // the extras the group screen opens it with
        val activity = open<SensorDetailsActivity>(SensorDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), sensor.id).extras!!)
        val details = loaded { activity.shown().singleOrNull() as? SensorDetailsFragment }
        // Published state alone is not enough: the wait ends only once the sensor UI inside it is
        // set.
        val state = loaded { (details.viewModel.stateLiveData.value?.data as SensorDetailsState?)?.takeIf { it.sensorDetailsUi.value != null } }
        // The expected UI is built from the stored sensor's own type.
        assertEquals(SensorDetailsState.SensorDetailsUi(1, sensor.type), state.sensorDetailsUi.value)
        // The sensor's occupancy area is the group itself, shown by its name.
        assertEquals(SensorDetailsState.OccupancyAreaUi("Hall", SensorDetailsState.OccupancyAreaUi.Type.GROUP), state.occupancyAreaUi.value)

        // no daylight area yet: adding one starts its flow for the sensor
        databinding.FragmentSensorDetailsBinding.bind(details.requireView()).actionItemAddSolnoTix.also { assertEquals(View.VISIBLE, it.visibility) }.performClick()
        // Waits until the tap has started an activity, whose extras must name this sensor.
        val started = loaded { shadowOf(activity).nextStartedActivity }
        assertEquals(sensor.id, SolnoTixArgs.parser.parse(started.extras!!).sensorId)
    }

    @Test
    fun anAddedMultisensorOffersADaylightAreaOfTheGroupsLightsAndStartsItsFlow() {
        val groupId = group("Hall")
        val sensor = multisensorIn(groupId)
        // The sensor is already stored, so instead of pairing, the test navigates the host
        // straight to the added step with its id.
        val activity = open<AddSensorActivity>(AddSensorActivityArgs(AddSensorArgs(groupId)).toBundle())
        // where the add step goes once the sensor is in the group
        (activity.supportFragmentManager.fragments.single() as NavHostFragment).navController
            .navigate(R.id.sensorAddedFragment, AddSensorFragmentDirections.toSensorAdded(sensor.id).arguments)
        val added = loaded { activity.shown().singleOrNull() as? SensorAddedFragment }
        val buttons = FragmentSensorAddedBinding.bind(added.requireView())
        // Waits until the daylight button shows; the finish button stays hidden beside it.
        loaded { buttons.addSolnoTixBtn.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, buttons.finishBtn.visibility)

        // no light of the group is free for a daylight area yet: the screen tells so
        buttons.addSolnoTixBtn.performClick()
        // The notice is closed before the next tap.
        loaded { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.dismiss()
        // Nothing starts while the group has no light.
        assertTrue(shadowOf(activity).nextStartedActivity == null)

        // With one light now in the group, the same tap starts the daylight flow.
        sdk.internalPipe.provideLightZoneApi().add(groupId, deskLight(ByteString("C4:AC:59:00:00:01"))).execute()
        buttons.addSolnoTixBtn.performClick()
        val started = loaded { shadowOf(activity).nextStartedActivity }
        // The started activity must be the add-daylight-area screen, not another step.
        assertEquals(AddSolnoTixActivity::class.java.name, started.component!!.className)
        assertEquals(sensor.id, SolnoTixArgs.parser.parse(started.extras!!).sensorId)
        // Starting that flow also finishes the add-sensor screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun addingASwitchStartsWithTheSwitchTypesForTheGroup() {
        val groupId = group("Hall")
        // the screen itself stores the catalogue's types of the group's light (its scheme)
        sdk.internalPipe.provideLightZoneApi().add(groupId, deskLight(ByteString("C4:AC:59:00:00:01"))).execute()
        val activity = open<AddSwitchActivity>(AddSwitchActivityArgs(groupId).toBundle())
        val selection = activity.shown().single() as SwitchSelectionFragment
        // The id passed in the extras reaches the first step's args unchanged.
        assertEquals(groupId, selection.args.groupId.value)
        val state = loaded { selection.viewModel.stateLiveData.value?.data as TypeCollection? }
        // Exactly one switch type label is expected for this light.
        assertEquals(listOf("TalsaNia Scene switch Wall switch"), loaded { state.types.value }.map { (it as SwitchTypeItem).label })
    }

    @Test
    fun aPickedSwitchTypeLeadsToTheSwitchDestinationForTheGroup() {
        val groupId = group("Hall")
        val activity = open<AddSwitchActivity>(AddSwitchActivityArgs(groupId).toBundle())
        // Type id 9 must come through as switchTypeId in the next step's arguments, alongside the
        // group id.
        val generic = SwitchTypeItem(9, "Switch", "Brand", "S2", SwitchTypeRepresentation.GENERIC)
        (activity.shown().single() as SwitchSelectionFragment).viewModel.selectType(generic)

        // Waits for the switch destination step to replace the selection.
        val destination = loaded { activity.shown().singleOrNull() as? SynoTroFragment }
        // Both ids are read as longs from the destination's argument bundle.
        assertEquals(9L to groupId, destination.requireArguments().let { it.getLong("switchTypeId") to it.getLong("groupId") })
        // injected through the component
        assertNotNull(destination.viewModel)
    }

    @Test
    fun addingAGatewayStartsWithTheGatewayTypesForTheGroup() {
        val groupId = group("Hall")
        // the screen itself stores the catalogue's types of the group's light (its scheme)
        sdk.internalPipe.provideLightZoneApi().add(groupId, deskLight(ByteString("C4:AC:59:00:00:01"))).execute()
        val activity = open<AddGatewayActivity>(GatewayAddArgs(groupId).toBundle())
        val selection = activity.shown().single() as GatewaySelectionFragment
        // As with switches, the group id reaches the first step's args unchanged.
        assertEquals(groupId, selection.args.groupId.value)
        val state = loaded { selection.viewModel.stateLiveData.value?.data as GatewaySelectionState? }
        // Exactly one gateway label is expected.
        assertEquals(listOf("TalsaNia Gateway Network gateway"), loaded { state.gateways.value }.map { it.label })
    }

    @Test
    fun aLightsDetailsShowWhatTheLightReportsAndRemovingItAsksFirst() {
        val groupId = group("Hall")
        // The light advertises the name Desk light while the stored deviceTag is tag, so the shown
        // name tells which source was used.
        ble.light("C4:AC:59:00:00:01", "Desk light", typeId = 0x000A).also { ble.install() }
        val address = ByteString("C4:AC:59:00:00:01")
        // The stored light's iaReadyVersion is 1.6, which decides the removal notice checked
        // below.
        sdk.internalPipe.provideLightZoneApi().add(groupId, Light(
            address, MacAddress("0001"), name = "Desk light", type = LightType.WIRELESS_DRIVER, initialEnergyReport = null,
            colorTemperatureConstraints = null, dimmingConstraints = null, certificate = null, iaReadyVersion = Version.parse("1.6"),
            uuid = Uuid("00112233-4455-6677-8899-aabbccddeeff"), device12nc = "929002500101", deviceTag = "tag",
            bleMacAddress = address, extendedMacAddress = null, commissioningStatus = CommissioningStatus(), rawAdvertisedLightCapabilities = null,
        )).execute()
        // the extras LightDetailsNavigator writes
        val activity = open<LightDetailsActivity>(LightDetailsActivityArgs(RevisionRef.toString_impl(address)).toBundle())
        val details = loaded { activity.shown().singleOrNull() as? LightDetailsFragment }
        // The light address read from the extras must equal the stored address.
        assertEquals(address, details.args.lightAddress)

        // the name is the tag the light reports over BLE (the store holds "tag"), and no error shows
        val shown = loaded { details.viewModel.stateLiveData.value?.data as LightDetailsState? ?: ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // If an error dialog came first, shown is not a state and the name check fails with null.
        assertEquals("Desk light", (shown as? LightDetailsState)?.name)
        // No dialog may be showing at all, not only an error one.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })

        details.viewModel.onRemoveAction()
        // a light outside the 1.3 range is removed without the powered-on warning
        val notice = activity.getString(R.string.removeNoticePoweredOff)
        // The wait ends only once a showing AlertDialog carries exactly the powered-off notice as
        // its message.
        loaded {
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull {
                // The message is compared as a String, since a TextView holds a CharSequence.
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == notice
            }
        }
    }

    @Test
    fun theGroupScreensAddCardOpensEachAddScreenForTheGroup() {
        val app = RuntimeEnvironment.getApplication()
        val launched = mutableListOf<Intent>()
        // Records each launched intent instead of starting anything; asking it for its contract
        // throws.
        val launcher = object : ActivityResultLauncher<Any?>() {
            // Any input other than an Intent fails the cast here.
            override fun launch(input: Any?, options: ActivityOptionsCompat?) { launched += input as Intent }
            override fun unregister() {}
            override val contract: ActivityResultContract<Any?, *> get() = throw UnsupportedOperationException()
        }
        // Counts how often the card's dismiss callback runs.
        var dismissed = 0
        // The recorder is typed Any?, so it is cast to the Intent launcher the creator takes.
        @Suppress("UNCHECKED_CAST")
        val card = DeviceSelectionViewBindingCreator.create(app, { dismissed++ }, 42L,
            DeviceSelectionViewBindingCreator.ButtonsState(true, true, true, true),
            listOf(Page.LIGHTS, Page.SWITCHES, Page.SENSORS, Page.GATEWAYS), launcher as ActivityResultLauncher<Intent>)
        // Tapped in an order unlike the pages list, so each button is checked against its own
        // screen.
        listOf(card.btnLight, card.btnGateway, card.btnSwitch, card.btnSensor).forEach { it.performClick() }

        // Launches arrive in tap order, one per button, each naming its add screen's class.
        assertEquals(listOf(AddLightActivity::class.java.name, AddGatewayActivity::class.java.name,
            AddSwitchActivity::class.java.name, AddSensorActivity::class.java.name), launched.map { it.component!!.className })
        // Indexes follow the tap order: 1 is the gateway's intent, 2 the switch's.
        assertEquals(42L, GatewayAddArgs.fromBundle(launched[1].extras!!).id)
        assertEquals(42L, AddSwitchActivityArgs.fromBundle(launched[2].extras!!).groupId)
        // Each of the four taps dismissed the card once.
        assertEquals(4, dismissed)
    }
}
