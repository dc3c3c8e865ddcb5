package com.rensabex.talsania.ui.zone

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import app.di2.DatabaseModule
import app.di2.TalsaNiaModule
import app.model3.asLocalIdOrThrow
import app.repository2.TalsaNiaRepository
import com.rensabex.data.db.DatabaseContainer
import com.rensabex.talsania.R
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.app.featureflags.BuildVariantAccountFeatureFlagProvider
import com.rensabex.talsania.core.data.RegistrationStatus
import com.rensabex.talsania.ui.zone.selection.ZoneSelectionActivity
import com.rensabex.talsania.ui.zone.selection.ZoneSelectionFragment
import com.rensabex.talsania.ui.zone.selection.ZoneSelectionType
import com.rensabex.talsania.ui.zone.selection.ZoneSelectionUi
import dagger.internal.DoubleCheck
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import standin.cloud.CloudStandIn
import standin.keystore.AndroidKeyStoreStandIn
import standin.start.AppStart
import zoneselection.ZoneSelectionActivityArgs

/**
 * The zone selection as the component joins it, opened with the extras ZoneSelectionNavigator
 * puts (a sensor's destination): a group without zones lists none and offers no submit, only the
 * footer that says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class ZoneSelectionTest {
    private val cloud = CloudStandIn().start().pointAppHere()

    @After
    fun tearDown() {
        System.clearProperty(CloudStandIn.URL_PROPERTY)
        cloud.close()
        AppStart.endProcess()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aGroupWithoutZonesOffersNone() {
        AndroidKeyStoreStandIn.install()
        val module = TalsaNiaModule()
        lateinit var sdk: TalsaNiaRepository
        sdk = module.provideTalsaNiaFacade(module.provideTalsaNia(app),
            BuildVariantAccountFeatureFlagProvider(DoubleCheck.lazy { sdk }, DatabaseModule().provideProjectDao(DatabaseContainer(app))))
        val group = runBlocking {
            sdk.sendInvitation("zone@example.org")
            sdk.updateRegistration(RegistrationStatus.VERIFY, "zone@example.org", "pass", cloud.lastCode("zone@example.org"))
            val project = sdk.loadProjectById(sdk.addProject("Site", null).id.asLocalIdOrThrow())
            sdk.createProject(project.id.asLocalIdOrThrow(), "Hall")
        }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")

        val screen = AppStart.start(Intent(app, ZoneSelectionActivity::class.java).putExtras(
            ZoneSelectionActivityArgs(group.groupId, null, ZoneSelectionType.FOR_SENSOR_COMMISSIONING).toBundle())) as FragmentActivity
        val selection = AppStart.shown<ZoneSelectionFragment>(screen)
        val end = System.currentTimeMillis() + 30_000
        while ((selection.viewModel.stateLiveData.value?.data as ZoneSelectionUi?)?.zones?.value == null) {
            assertTrue("waited for the zones", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<Any>(), (selection.viewModel.stateLiveData.value!!.data as ZoneSelectionUi).zones.value)
        val view = selection.requireView()
        assertEquals(0, view.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        assertFalse(view.findViewById<View>(R.id.title).visibility == View.VISIBLE)
        assertTrue(AppStart.describe(screen).contains(app.getString(R.string.zone_selection_footer)))
    }
}
