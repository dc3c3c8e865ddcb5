/*
 * Checks that what the app stores outlasts building its Dagger component again. A signed-up
 * account, a project with one group, and per-account preferences are written through the started
 * component's SDK and four repositories. The first component's stores are then ended, and a second
 * component is built on the same application. Every value is then read back only through that
 * rebuilt component.
 */
package app.di

import app.addlight.state.FeatureFlag
import app.addlight.state.Popups
import app.addlight.state.State
import app.addlight.state.Tooltips
import app.model3.asLocalIdOrThrow
import app.repository.FeatureRepository
import app.repository.GroupRepository
import app.repository.ProjectRepository
import app.repository.ProjectSyncRepository
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.data.models.Feature
import com.rensabex.talsania.data.models.FlashlightSensitivity
import com.rensabex.talsania.data.models.GroupSortingOption
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.start.AppOnStandIns
import standin.start.AppStart

/**
 * Both databases as the app's component joins them: what the started app writes through the
 * component's repositories and SDK is read back through the component built again, as when the
 * app starts anew.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class ComponentStorageTest : AppOnStandIns() {

    /**
     * Looks up one of a component's providers by its field name through AppStart; the caller
     * states the type it expects back.
     */
    private fun <T> Any.provided(name: String): T = AppStart.provided(name, this)

    @Test
    fun preferencesAndAProjectWithAGroupAreReadBackAfterARestart() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as TalsaNiaApp
        // the component the app built when it started, here on the cloud stand-in
        val started = AppStart.component()
        // signedUp comes from AppOnStandIns and gives an SDK with a new account, whose id keys all
        // the preferences below.
        val sdk = signedUp("store@example.org")
        val account = requireNotNull(sdk.loadProfile().account).id
        // asLocalIdOrThrow requires the new project to have a local id. That id later loads the
        // project's groups, and its value keys the sorting option.
        val project = sdk.addProject("Site", null).id.asLocalIdOrThrow()
        sdk.addGroup(project, "Hall")
        started.provided<FeatureRepository>("featureRepositoryProvider").updateFeature(account, FeatureFlag(Feature.PerAccount.ONLINE_BACKUP, true))
        started.provided<GroupRepository>("groupRepositoryProvider").updateSortingOption(account, project.value, GroupSortingOption.ALPHABETICALLY_DESCENDING)
        // ProjectSyncRepository stores a whole State, here with low torchlight sensitivity and the
        // group tooltip marked as shown.
        started.provided<ProjectSyncRepository>("projectSyncRepositoryProvider")
            .updateState(account, State(torchlightSensitivity = FlashlightSensitivity.LOW, tooltips = Tooltips(hasGroupCreateBeenShown = true)))
        // The popups are written through ProjectRepository.updateLocation and read back at the end
        // through deleteProject.
        started.provided<ProjectRepository>("projectRepositoryProvider").updateLocation(account, Popups(hasEnableBackupPopupBeenShown = true))

        // The first component's stores are ended before the rebuild, so the new component opens
        // them anew.
        AppStart.endStores(started)
        val restarted = DaggerAppComponent.builder().application(app).build()
        val again = restarted.provided<TalsaNiaRepository>("talsaNiaRepositoryProvider")
        assertEquals("store@example.org", again.loadProfile().account?.email)
        assertEquals(listOf("Hall"), again.loadProjectGroupsC(project).map { it.name })
        // A feature that was never written reads as null, so true here shows the flag written
        // before the restart.
        assertEquals(true, restarted.provided<FeatureRepository>("featureRepositoryProvider").getFeature(account, Feature.PerAccount.ONLINE_BACKUP)?.enabled)
        assertEquals(GroupSortingOption.ALPHABETICALLY_DESCENDING, restarted.provided<GroupRepository>("groupRepositoryProvider").loadSortingOption(account, project.value))
        val state = restarted.provided<ProjectSyncRepository>("projectSyncRepositoryProvider").findState(account)
        assertEquals(FlashlightSensitivity.LOW, state.torchlightSensitivity)
        assertTrue(state.tooltips.hasGroupCreateBeenShown)
        // observeState must emit the same State that findState returned; blockingGet waits for it
        // after subscribing on the io scheduler.
        assertEquals(state, restarted.provided<ProjectSyncRepository>("projectSyncRepositoryProvider").observeState(account).subscribeOn(Schedulers.io()).blockingGet())
        // deleteProject returns the popups, which still carry the flag set before the restart.
        assertTrue(restarted.provided<ProjectRepository>("projectRepositoryProvider").deleteProject(account).hasEnableBackupPopupBeenShown)
    }
}
