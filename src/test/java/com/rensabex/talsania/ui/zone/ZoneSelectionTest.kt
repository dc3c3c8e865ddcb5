/*
 * Opens ZoneSelectionActivity with the extras for sensor commissioning, on a newly signed-up
 * account holding one project with the group Hall. When the group has no zones, the test expects
 * an empty zone list, an empty adapter, a hidden title and the footer text. When the group has one
 * zone, added through the SDK's zone settings API, tapping its row and then the title should
 * finish the screen with that zone's id as the result. Both tests register androidx startup's
 * InitializationProvider before starting the activity.
 */
package com.rensabex.talsania.ui.zone

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import app.model3.asLocalIdOrThrow
import com.rensabex.talsania.R
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.ui.zone.selection.ZoneSelectionActivity
import com.rensabex.talsania.ui.zone.selection.ZoneSelectionFragment
import com.rensabex.talsania.ui.zone.selection.ZoneSelectionType
import com.rensabex.talsania.ui.zone.selection.ZoneSelectionUi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.start.AppOnStandIns
import standin.start.AppStart
import zoneselection.ZoneSelectionActivityArgs

/**
 * The zone selection as the component joins it, opened with the extras ZoneSelectionNavigator
 * puts (a sensor's destination): a group without zones lists none and offers no submit, only the
 * footer that says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class ZoneSelectionTest : AppOnStandIns() {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aGroupWithoutZonesOffersNone() {
        // The SDK returned here adds the project and group that the screen lists.
        val sdk = signedUp()
        val group = runBlocking { sdk.addGroup(sdk.addProject("Site", null).id.asLocalIdOrThrow(), "Hall") }
        // Registers androidx startup's provider under the package's androidx-startup authority, so
        // its initializers run before the screen is started.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")

        val screen = AppStart.start(Intent(app, ZoneSelectionActivity::class.java).putExtras(
            ZoneSelectionActivityArgs(group.groupId, null, ZoneSelectionType.FOR_SENSOR_COMMISSIONING).toBundle())) as FragmentActivity
        val selection = AppStart.shown<ZoneSelectionFragment>(screen)
        // Waits until zones is non-null, which tells a list that has loaded apart from one still
        // loading. The extra idle then settles the views.
        idleUntil("the zones") { (selection.viewModel.stateLiveData.value?.data as ZoneSelectionUi?)?.zones?.value != null }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<Any>(), (selection.viewModel.stateLiveData.value!!.data as ZoneSelectionUi).zones.value)
        val view = selection.requireView()
        assertEquals(0, view.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        // With no zone to choose, the title, which acts as submit in the second test, is not
        // visible.
        assertFalse(view.findViewById<View>(R.id.title).visibility == View.VISIBLE)
        assertTrue(AppStart.describe(screen).contains(app.getString(R.string.zone_selection_footer)))
    }

    @Test
    fun aZoneOfTheGroupIsListedAndChosen() {
        val sdk = signedUp()
        val group = runBlocking { sdk.addGroup(sdk.addProject("Site", null).id.asLocalIdOrThrow(), "Hall") }
        // Adds the zone directly through the SDK's zone settings API. Its id is compared with the
        // result below.
        val zone = AppStart.provided<com.rensabex.talsania.sdk.TalsaNia>("talsaNiaProvider").internalPipe.provideZoneSettingsApi()
            .add(group.groupId, com.rensabex.talsania.core.data.Zone(name = "Desk", zoneAddress = 2)).execute()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")

        val screen = AppStart.start(Intent(app, ZoneSelectionActivity::class.java).putExtras(
            ZoneSelectionActivityArgs(group.groupId, null, ZoneSelectionType.FOR_SENSOR_COMMISSIONING).toBundle())) as FragmentActivity
        val view = AppStart.shown<ZoneSelectionFragment>(screen).requireView()
        // Waits until the row titled Desk is actually shown before tapping it.
        idleUntil("the zone's row") { standin.start.clickable(view, "Desk")?.isShown == true }
        standin.start.clickable(view, "Desk")!!.performClick()
        // Lets the selection settle before the title is tapped to submit it.
        shadowOf(Looper.getMainLooper()).idle()
        view.findViewById<View>(R.id.title).performClick()

        idleUntil("the zone chosen") { screen.isFinishing }
        // The -1 default makes the check fail when the result carries no zone_id.
        assertEquals(zone.id.value, shadowOf(screen).resultIntent.getLongExtra("zone_id", -1))
    }
}
