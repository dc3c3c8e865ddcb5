package com.rensabex.talsania.ui.deviceadd

import addswitch.AddSwitchActivityArgs
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.model.CommissioningOutcome
import app.core.model.GpCommissioningNotification
import app.model3.LocalIdValue
import app.model3.Switch2
import app.model3.SwitchType
import com.rensabex.talsania.R
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.core.data.SwitchIdentification
import com.rensabex.talsania.databinding.FragmentSwitchAddBinding
import com.rensabex.talsania.ui.common.switchTypeToModel
import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchActivity
import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchFragment
import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchViewModel2
import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchViewModel2.AddSwitchIntent.TitledIntent.SwitchTypeTitledIntent
import com.rensabex.talsania.ui.deviceadd.switches.destination.SynoTroFragment
import com.rensabex.talsania.ui.deviceadd.switches.scene.SceneFlowActivity
import com.rensabex.talsania.ui.deviceadd.switches.scene.SceneFlowActivityArgs
import com.rensabex.talsania.ui.deviceadd.switches.scene.selection.SceneSelectionFragment
import com.rensabex.talsania.databinding.FragmentOblaNiaBinding
import com.rensabex.talsania.databinding.FragmentSceneConfigurationBinding
import com.rensabex.talsania.ui.deviceadd.switches.scene.check.OblaNiaFragment
import com.rensabex.talsania.ui.deviceadd.switches.scene.configuration.SceneConfigurationState
import com.rensabex.talsania.ui.deviceadd.switches.scene.configuration.SceneConfigurationFragment
import com.rensabex.talsania.ui.deviceadd.switches.scene.selection.SceneSelectionState
import com.rensabex.talsania.ui.deviceadd.switches.selection.SwitchSelectionFragment
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import standin.start.LightInAGroupOnStandIns

/**
 * A switch added to a group and its scenes, from the group's add-switch screen and the scene flow
 * the add step opens, over the app's own SDK and the BLE stand-in's light in the group.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class SwitchScenesTest : LightInAGroupOnStandIns() {
    /**
     * Built when the test instance is created, after the base class's fields. Since JUnit 4 makes
     * a fresh instance for every test, each test adds its own wall-switch type through
     * internalPipe.
     */
    private val wall = talsaNia.internalPipe.switches()
        .addType(SwitchType(0, "Wall switch", "Brand", "S2", SwitchIdentification.SWS200, 4)).execute()

    /**
     * Filled by open in opening order; closeScreens and the scene check's lookup through
     * opened.last() both rely on that order.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * The controller is recorded before setup takes the activity through create, start and resume,
     * so even a screen a test abandons is destroyed afterwards.
     */
    private inline fun <reified A : Activity> open(extras: Bundle): A =
        Robolectric.buildActivity(A::class.java, Intent(app, A::class.java).putExtras(extras)).also { opened += it }.setup().get()

    /** The screens closed, so the app's process counts none of them as started in later tests. */
    @After
    fun closeScreens() = opened.forEach { it.pause().stop().destroy() }

    /**
     * Only the child fragments of each top-level fragment are returned, so a fragment added
     * directly to the activity's manager, or nested two levels down, is not seen.
     */
    private fun FragmentActivity.shown(): List<Fragment> =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }

    /**
     * The lambda stores each result in found while until evaluates it, so the value returned is
     * the one that made the condition true; if until returns without that, found!! throws.
     */
    private fun <T : Any> loaded(what: String, value: () -> T?): T {
        var found: T? = null
        until(what) { found = value(); found != null }
        return found!!
    }

    @Test
    fun theAddStepOfTheGroupShowsHowToPairASwitchOfThePickedType() {
        val activity = open<AddSwitchActivity>(AddSwitchActivityArgs(group.id).toBundle())
        (activity.shown().single() as SwitchSelectionFragment).viewModel.selectType(switchTypeToModel(wall))
        // Picking the type moves to the destination step, and onNext there opens the add step;
        // singleOrNull keeps the wait going while a transition shows two fragments or none.
        loaded("the destination") { activity.shown().singleOrNull() as? SynoTroFragment }.viewModel.onNext()

        val add = loaded("the add step") { activity.shown().singleOrNull() as? AddSwitchFragment }
        val views = FragmentSwitchAddBinding.bind(add.requireView())
        // takeIf turns an item count of 0 into null, so the wait lasts until at least one
        // instruction row is bound.
        loaded("the instructions") { views.listSwitchInstructions.adapter?.itemCount?.takeIf { it > 0 } }
        assertEquals(View.VISIBLE, views.listSwitchInstructions.visibility)
        assertEquals(app.getString(R.string.switch_instructions_title), views.toolbar.title)
    }

    @Test
    fun aSwitchHeldInCommissioningIsPairedWithTheGroupsLightsFromTheAddStep() {
        // the sound the add step plays once the switch is heard
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        val shelf = secondLight()
        val held = ble.gpSwitch(0x0051A7C4)
        val activity = open<AddSwitchActivity>(AddSwitchActivityArgs(group.id).toBundle())
        (activity.shown().single() as SwitchSelectionFragment).viewModel.selectType(switchTypeToModel(wall))
        loaded("the destination") { activity.shown().singleOrNull() as? SynoTroFragment }.viewModel.onNext()

        // a light of the group, in Green Power commissioning, forwards the switch's frame; the add step ends once it is paired
        val add = loaded("the add step") { activity.shown().singleOrNull() as? AddSwitchFragment }
        // The add step counts as finished once the view model's state becomes a
        // SwitchTypeTitledIntent; the nullable cast keeps the check false while no state has been
        // posted.
        until("the switch paired") { (add.viewModel.stateLiveData.value?.data as AddSwitchViewModel2?)?.state?.value is SwitchTypeTitledIntent }
        // Each light must hold exactly the held switch's source id, so a pairing that reached only
        // one light fails.
        assertEquals(listOf(setOf(held.sourceId), setOf(held.sourceId)), listOf(device.zgpDevices, shelf.zgpDevices))
        val stored = talsaNia.internalPipe.groups().byId(group.groupId).execute().switches.single()
        assertEquals(held.sourceId, stored.params.commissioningNotification.gpdSourceId)
        assertEquals(wall.id, stored.type.id)
    }

    /** The scene flow of a switch stored in the group, at the configuration of its second button. */
    private fun configurationOfTheSecondButton(): Pair<Switch2, SceneConfigurationFragment> {
        val notification = GpCommissioningNotification(0, 0x4321, 0, 0, 0x02, 0, 0, "key", 0, 0, 0, 0, "", 0, "", 0)
        val switch = talsaNia.internalPipe.switches()
            .addToGroup(group.id, Switch2(params = CommissioningOutcome.NonSsku(notification), type = wall, scenes = emptyList())).execute()
        // the extras the add step opens the flow with for a switch paired into the group
        val activity = open<SceneFlowActivity>(SceneFlowActivityArgs(switch.id, groupId = LocalIdValue(group.id).toString()).toBundle())

        val selection = loaded("the scene selection") { activity.shown().singleOrNull() as? SceneSelectionFragment }
        fun buttons() = (selection.viewModel.stateLiveData.value?.data as SceneSelectionState?)?.buttons?.value
        // four buttons, none with a scene yet
        assertEquals(List(4) { false }, loaded("the buttons") { buttons() }.map { it.item.isDefined })
        loaded("the switch in the toolbar") { activity.findViewById<Toolbar>(R.id.toolbar).subtitle }
        selection.viewModel.onButtonSelected(2)
        // singleOrNull is null when no button or several buttons are selected, so this waits for
        // exactly one selected button whose index is 2.
        loaded("the second button picked") { buttons()?.singleOrNull { it.isSelected }?.takeIf { it.item.index == 2L } }
        selection.viewModel.onNextClicked()
        val configuration = loaded("the scene configuration") { activity.shown().singleOrNull() as? SceneConfigurationFragment }
        // The levels are touched only after the configuration state holds the group, so the slider
        // is moved on a loaded screen.
        loaded("the group's levels") { (configuration.viewModel.stateLiveData.value?.data as SceneConfigurationState?)?.group?.value }
        return switch to configuration
    }

    /**
     * Takes the first visible SeekBar in the pre-order list; if there is none, first throws
     * NoSuchElementException.
     */
    private fun seekBar(root: View): SeekBar = allViews(root).filterIsInstance<SeekBar>().first { it.isShown }

    /**
     * Pre-order walk: the root comes first, then each child's subtree in child order.
     */
    private fun allViews(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aSceneSetForAButtonOfTheSwitchIsStoredInTheGroupsLightsAndKeptForTheSwitch() {
        val shelf = secondLight()
        val (switch, configuration) = configurationOfTheSecondButton()
        val views = FragmentSceneConfigurationBinding.bind(configuration.requireView())

        // the same levels for all the group's lights: 60 %
        val slider = views.sliderGroupBrightness
        // The bar's progress counts from the slider's minimum, so the wanted level minus that
        // minimum is written; with a minimum of 1 the progress is 59 and the label reads 60 %.
        seekBar(slider).progress = 60 - slider.componentAdapter.min
        until("the level's label") { allViews(slider).filterIsInstance<EditText>().single().text.toString() == "60 %" }
        views.textFour.performClick()

        // opened.last() is the SceneFlowActivity opened by configurationOfTheSecondButton, whose
        // flow moves on to the scene check after textFour is clicked.
        val check = loaded("the scene check") { (opened.last().get() as FragmentActivity).shown().singleOrNull() as? OblaNiaFragment }
        assertEquals(View.VISIBLE, FragmentOblaNiaBinding.bind(check.requireView()).btnSuccessfullyStored.visibility)
        // the second scene is scene 0xFD in the lights; 60 % is level 226 on their dimming curve
        assertEquals(listOf(mapOf(0xFD to 226), mapOf(0xFD to 226)), listOf(device.scenes, shelf.scenes))
        // The stored switch keeps one scene, under index 2, the button picked in the selection.
        assertEquals(listOf(2L), talsaNia.loadSwitchState(switch.id).execute().scenes.map { it.index })
    }

    @Test
    fun aSceneSetLightByLightIsStoredInEachLightAtItsOwnLevel() {
        val shelf = secondLight()
        val views = FragmentSceneConfigurationBinding.bind(configurationOfTheSecondButton().second.requireView())

        views.textTwo.performClick()
        // After textTwo is clicked, the list must show one row for each of the two lights before a
        // row's bar is moved.
        until("a row for each light") { views.listLights.isShown && views.listLights.childCount == 2 }
        seekBar(views.listLights.getChildAt(0)).progress = 10
        views.textFour.performClick()

        // Up to 120 seconds are allowed for both lights to hold one scene each.
        until("the scene in both lights", 120_000) { device.scenes.size == 1 && shelf.scenes.size == 1 }
        assertEquals(setOf(0xFD), device.scenes.keys + shelf.scenes.keys)
        // Two distinct levels across the lights show that each light got its own level, with the
        // first one set from its row's bar at 10.
        assertEquals(2, (device.scenes.values + shelf.scenes.values).toSet().size)
    }

    @Test
    fun levelsSetForTwoLightsWithinHalfASecondReachBothLights() {
        val shelf = secondLight()
        val views = FragmentSceneConfigurationBinding.bind(configurationOfTheSecondButton().second.requireView())

        views.textTwo.performClick()
        until("a row for each light") { views.listLights.isShown && views.listLights.childCount == 2 }
        // A nonzero level, equal on both lights, is the baseline. start is captured only after it,
        // so the final check can tell that the second light moved.
        until("the lights at the scene's starting level") { device.level != 0 && device.level == shelf.level }
        val start = device.level
        // the first light up, then at once the second a little less
        seekBar(views.listLights.getChildAt(0)).progress = 60
        seekBar(views.listLights.getChildAt(1)).progress = 30
        until("each light at its own level") { shelf.level != start && device.level > shelf.level }
    }
}
