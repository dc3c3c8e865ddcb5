package com.rensabex.talsania.ui.configuration

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.model3.RevisionRef
import app.resources.ViewIds
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.ui.configuration.preview.ConfigurationPreviewFragment
import com.rensabex.talsania.ui.template.create.CreateTemplateFragment
import actions.ButtonActionView
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.ui.calibration.auto.AutoCalibrationActivity
import com.rensabex.talsania.ui.calibration.auto.application.AutoCalibrationFragment
import com.rensabex.talsania.ui.calibration.auto.application.CalibrationUiState
import com.rensabex.talsania.ui.configuration.calibration.CalibrationActionFragment
import com.rensabex.talsania.ui.template.select.SelectTemplateFragment
import com.rensabex.talsania.ui.light.details.LightDetailsActivity
import com.rensabex.talsania.ui.light.details.LightDetailsActivityArgs
import com.rensabex.talsania.ui.light.details.LightDetailsFragment
import com.rensabex.talsania.ui.views.McToolbar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.start.AppStart
import standin.start.LightInAGroupOnStandIns
import state.LightDetailsState
import ui.LabeledToggle

/**
 * The configuration of a light as the app opens it: the light details' edit action starts the
 * configuration screens for the light, whose preview shows the light's values; editing them and
 * applying sends the changed value to the BLE stand-in's light.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class ConfigurationScreenTest : LightInAGroupOnStandIns() {

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The light details' edit action opens the light's configuration, which starts on the preview of its values. */
    private fun openFromLightDetails(values: Int = 2): Pair<ConfigurationActivity, View> {
        val details = AppStart.start(Intent(app, LightDetailsActivity::class.java)
            .putExtras(LightDetailsActivityArgs(RevisionRef.toString_impl(address)).toBundle())) as FragmentActivity
        val shown = AppStart.shown<LightDetailsFragment>(details)
        // the details have read what the light reports over BLE (its tag as its name) before the edit action
        until("the light's details") { (shown.viewModel.stateLiveData.value?.data as LightDetailsState?)?.name == "Desk light" }
        details.findViewById<McToolbar>(ViewIds.toolbar).menu.performIdentifierAction(ViewIds.actionEdit, 0)
        val configuration = AppStart.follow(atLeast = 1).single() as ConfigurationActivity
        val preview = AppStart.shown<ConfigurationPreviewFragment>(configuration).requireView()
        val list = preview.findViewById<RecyclerView>(ViewIds.recycler_list)
        until("the light's values") { list.adapter?.itemCount == values }
        return configuration to preview
    }

    /** The preview's edit action, and the first value (switch off on vacancy) turned off there. */
    private fun editVacancyOff(configuration: ConfigurationActivity, preview: View): View {
        preview.findViewById<View>(ViewIds.recycler_list_subtitle).performClick()
        val edit = AppStart.shown<ConfigurationFragment>(configuration).requireView()
        until("the values to edit") { views(edit).filterIsInstance<LabeledToggle>().size == 2 }
        val vacancy = views(edit).filterIsInstance<LabeledToggle>().first()
        // Each toggle named as the scheme names its value (propertyName).
        assertEquals(listOf("Switch off on vacancy", "Blink before switching off"), views(edit).filterIsInstance<LabeledToggle>().map { "${it.componentName}" })
        assertTrue(vacancy.value)
        vacancy.value = false
        return edit
    }

    @Test
    fun aLightsConfigurationIsOpenedFromItsDetailsEditedAndApplied() {
        val (configuration, first) = openFromLightDetails()
        // The edit left by system back: the preview draws the light's values again.
        first.findViewById<View>(ViewIds.recycler_list_subtitle).performClick()
        AppStart.shown<ConfigurationFragment>(configuration)
        AppStart.idleFor(java.time.Duration.ofSeconds(1)) // the transition over
        configuration.onBackPressedDispatcher.onBackPressed()
        val preview = AppStart.shown<ConfigurationPreviewFragment>(configuration).requireView()
        until("the light's values drawn again") { preview.findViewById<RecyclerView>(ViewIds.recycler_list).adapter?.itemCount == 2 }
        editVacancyOff(configuration, preview).findViewById<View>(ViewIds.linear_header_title).performClick()

        until("the changed value sent to the light") { device.clusterFrames[0xFD05] == "050B200000" }
        until("the preview again") { AppStart.fragments(configuration.supportFragmentManager.fragments).lastOrNull { it.isResumed } is ConfigurationPreviewFragment }
        assertEquals(false, runBlocking { sdk.loadLightSettings(sdk.loadLightByMac(address)) }.properties.first().value.currentValue)
    }

    @Test
    fun theEditedValuesAreKeptAsANewTemplate() {
        val (configuration, preview) = openFromLightDetails()
        editVacancyOff(configuration, preview).findViewById<View>(ViewIds.linear_header_subtitle).performClick()
        val create = AppStart.shown<CreateTemplateFragment>(configuration).requireView()
        val (name, description) = views(create).filterIsInstance<TextInputEditText>()
        name.setText("Night")
        description.setText("Lights stay on")
        val submit = create.findViewById<View>(ViewIds.formTitleText)
        until("a name no template has") { submit.isEnabled }
        submit.performClick()

        until("the template applied to the light") { device.clusterFrames[0xFD05] == "050B200000" }
        val template = runBlocking { sdk.loadLightTemplates(sdk.loadLightByMac(address)) }.single()
        assertEquals("Night" to "Lights stay on", template.name to template.description)
        assertEquals(false, template.properties.first().value.currentValue)
    }

    /** A template "Night" of the light, kept. */
    private fun keepNight() = runBlocking {
        val light = sdk.loadLightByMac(address)
        val values = sdk.loadLightSettings(light).properties.map { it.value }
        values.first().setValue(false)
        sdk.saveLightTemplate(light, "Night", "Lights stay on", values)
    }

    /** A name a kept template has is marked taken under the name's field (the first), not the description's. */
    @Test
    fun aTakenTemplateNameIsMarkedUnderTheNameField() {
        keepNight()
        val (configuration, preview) = openFromLightDetails()
        editVacancyOff(configuration, preview).findViewById<View>(ViewIds.linear_header_subtitle).performClick()
        val create = AppStart.shown<CreateTemplateFragment>(configuration).requireView()
        views(create).filterIsInstance<TextInputEditText>().first().setText("Night")
        val (name, description) = views(create).filterIsInstance<TextInputLayout>()
        until("the name marked taken") { name.error == "Template name taken" }
        assertEquals(null, description.error)
    }

    @Test
    fun aKeptTemplateIsChosenAndApplied() {
        keepNight()
        val (configuration, preview) = openFromLightDetails()
        chooseTheKeptTemplate(configuration, preview)

        until("the template applied to the light") { device.clusterFrames[0xFD05] == "050B200000" }
        until("the preview again") { AppStart.fragments(configuration.supportFragmentManager.fragments).lastOrNull { it.isResumed } is ConfigurationPreviewFragment }
    }

    /**
     * The group's configuration, as the group details' edit option opens it: a kept template chosen
     * and applied sends the value it changes to the group's light (the other, left at its default,
     * is not sent); a value edited after it is diffed against the applied ones and sent alone. Both
     * lights of the group take them, the one the app is connected to and the other by the groupcast.
     */
    @Test
    fun aTemplateAppliedToTheGroupThenAnEditedValueSendOnlyWhatChanged() {
        val lights = listOf(device, secondLight())
        runBlocking {
            val hall = sdk.loadGroupById(group.groupId)
            val values = sdk.loadGroupSettings(hall).properties.map { it.value }
            values.first().setValue(false)
            sdk.saveGroupTemplate(hall, "Night", "Lights stay on", values)
        }
        val configuration = AppStart.start(Intent(app, ConfigurationActivity::class.java)
            .putExtra("configurationArgs", ConfigurationArgs(groupId = group.groupId))) as ConfigurationActivity
        val preview = AppStart.shown<ConfigurationPreviewFragment>(configuration).requireView()
        chooseTheKeptTemplate(configuration, preview)

        until("the template applied to the group's lights") { lights.all { it.clusterFrames[0xFD05] == "050B200000" } }
        // Besides the light's state machine, stopped and started around the values (0xFD04).
        lights.forEach { assertEquals(mapOf(0xFD05 to "050B200000"), it.clusterFrames - 0xFD04) }
        until("the preview again") { AppStart.fragments(configuration.supportFragmentManager.fragments).lastOrNull { it.isResumed } is ConfigurationPreviewFragment }

        lights.forEach { it.clusterFrames.clear() }
        preview.findViewById<View>(ViewIds.recycler_list_subtitle).performClick()
        val edit = AppStart.shown<ConfigurationFragment>(configuration).requireView()
        until("the values to edit") { views(edit).filterIsInstance<LabeledToggle>().size == 2 }
        val (vacancy, blink) = views(edit).filterIsInstance<LabeledToggle>()
        assertEquals(false to false, vacancy.value to blink.value)
        blink.value = true
        edit.findViewById<View>(ViewIds.linear_header_title).performClick()

        until("the edited value sent") { lights.all { it.clusterFrames[0xFD06] == "050B200101" } }
        until("the preview again") { AppStart.fragments(configuration.supportFragmentManager.fragments).lastOrNull { it.isResumed } is ConfigurationPreviewFragment }
        // The value the template set is not written again.
        lights.forEach { assertEquals(mapOf(0xFD06 to "050B200101"), it.clusterFrames - 0xFD04) }
    }

    /**
     * The light is a sensor node (a type that senses daylight, whose bundled scheme holds daylight
     * sensing); the group has a multisensor it is paired with (network address 0001, as stored), on
     * which 40 lx of daylight fall; the light calibrates at once. Daylight sensing turned on enables
     * its action, which applies it and calibrates the light.
     */
    @Test
    fun theCalibrationActionAppliesTheValuesAndCalibratesTheLight() {
        System.setProperty("talsania.calibration.seconds", "1")
        val sensor = multisensorInGroup()
        device.shortAddress = 0x0001
        device.zgpDevices += sensor.sourceId
        ble.multisensor(sensor.sourceId).daylight = 40
        talsaNia.internalPipe.lights().run { update(findByAddress(address).execute().copy(type = LightType.SNS_210, device12nc = "929002500301")).execute() }
        val (configuration, preview) = openFromLightDetails(values = 1)
        preview.findViewById<View>(ViewIds.recycler_list_subtitle).performClick()
        val edit = AppStart.shown<ConfigurationFragment>(configuration).requireView()
        until("the daylight-sensing value's action") { views(edit).any { it is ButtonActionView } }
        val sensing = views(edit).filterIsInstance<LabeledToggle>().single()
        val action = views(edit).filterIsInstance<ButtonActionView>().single()
        assertEquals("Daylight sensing" to false, "${sensing.componentName}" to action.isEnabled)
        sensing.value = true
        action.performClick()
        AppStart.shown<CalibrationActionFragment>(configuration).requireView().findViewById<View>(ViewIds.label_action).performClick()

        val calibration = AppStart.follow(atLeast = 1, maxMillis = 60_000).single() as AutoCalibrationActivity
        until("daylight sensing applied") { runBlocking { sdk.loadLightSettings(sdk.loadLightByMac(address)) }.properties.single().value.currentValue == true }
        val screen = AppStart.shown<AutoCalibrationFragment>(calibration)
        until("the light to calibrate named") { (screen.viewModel.stateLiveData.value?.data as CalibrationUiState?)?.subtitle?.value == "Desk light" }
        // The light holds the multisensor's reading as its calibrated point, and the store keeps it.
        until("the light calibrated") { device.daylightAttributes["1100"] != null }
        val point = device.daylightAttributes["1100"]!!.substring(2).chunked(2).reversed().joinToString("").toInt(16)
        until("the calibrated point stored") { talsaNia.internalPipe.provideLightZoneApi().findByAddress(address).execute().calibratedPoint == point }
    }

    /** From the preview, the one kept template is chosen and submitted. */
    private fun chooseTheKeptTemplate(configuration: ConfigurationActivity, preview: View) {
        val choose = preview.findViewById<View>(ViewIds.recycler_list_title)
        until("templates to choose from") { choose.isEnabled }
        choose.performClick()
        val selection = AppStart.shown<SelectTemplateFragment>(configuration).requireView()
        val list = selection.findViewById<RecyclerView>(ViewIds.recycler)
        until("the kept template listed") { list.adapter?.itemCount == 1 && list.getChildAt(0) != null }
        list.getChildAt(0).performClick()
        val submit = selection.findViewById<View>(ViewIds.label_action)
        until("the template chosen") { submit.isEnabled }
        submit.performClick()
    }
}
