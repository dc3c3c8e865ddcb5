package com.rensabex.talsania.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.projectview.ProjectViewState
import com.rensabex.talsania.data.models.GroupSortingOption
import com.rensabex.talsania.ui.dashboard.project.ProjectViewModel
import java.io.File
import app.cloudsync2.SyncState
import com.rensabex.talsania.ui.cloudsync.syncsingle.CloudSyncSingleFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.features.PerAccountFeatureSource
import app.projectlist.ProjectsState
import app.resources.ViewIds
import com.rensabex.talsania.data.models.Feature
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.ui.cloudsync.CloudSyncActivity
import com.rensabex.talsania.ui.cloudsync.syncall.CloudSyncAllFragment
import com.rensabex.talsania.ui.dashboard.DashboardActivity
import com.rensabex.talsania.ui.dashboard.DashboardState
import com.rensabex.talsania.ui.dashboard.menu.DashboardMenuFragment
import com.rensabex.talsania.ui.dashboard.project.ProjectFragment
import com.rensabex.talsania.ui.group.add.AddGroupActivity
import com.rensabex.talsania.ui.group.add.AddGroupFragment
import app.model3.asLocalIdOrThrow
import com.rensabex.talsania.ui.dashboard.project.add.AddProjectActivity
import com.rensabex.talsania.ui.dashboard.project.add.addproject.AddProjectFragment
import com.rensabex.talsania.ui.dashboard.project.projectlist.ProjectListFragment
import com.rensabex.talsania.ui.splash.SplashActivity
import com.rensabex.talsania.ui.turnprojectbackup.TurnProjectBackupOnActivity
import com.rensabex.talsania.ui.turnprojectbackup.on.TurnProjectBackupOnFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.start.AppOnStandIns
import standin.start.AppStart
import standin.start.clickable
import standin.start.composeNodes
import standin.start.tap
import standin.start.texts
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.rensabex.talsania.ui.dashboard.project.add.obterio.ObteRioFragment
import kotlinx.coroutines.flow.collect
import org.robolectric.shadows.ShadowDialog
import standin.cloud.Json
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.resources.AppResourceIds
import com.rensabex.talsania.ui.group.details.GroupDetailsFragment

/**
 * From the start with a signed-in account that has no project yet: the splash logs in and opens
 * the dashboard (project screen, project list and menu drawers), which first offers the online
 * backup and then the creation of a project; the new project is selected, a second one is added
 * from the project list drawer, the first is switched back to there and edited; a project's groups
 * are added, sorted and exported with it. With the backup on, the edit screen lists the people "Add people" shares
 * the project with, and a row's remove button takes that person's access away in the cloud.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class DashboardStartTest : AppOnStandIns() {

    private fun shown(activity: FragmentActivity): List<Fragment> =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }

    private inline fun <reified T> FragmentActivity.screen(): T = shown(this).filterIsInstance<T>().single()

    /** Hands an activity's result back to the one that started it, as the system does. */
    private fun returnResult(from: Activity, to: Activity) {
        val finished = shadowOf(from)
        shadowOf(to).receiveResult(from.intent, finished.resultCode, finished.resultIntent)
    }

    /** The start with a signed-in account that has no project: the splash opens the dashboard, which offers the backup first. */
    private fun startAtTheDashboard(): Pair<DashboardActivity, FragmentActivity> {
        val screens = AppStart.launch(quietMillis = 2_000, atLeast = 3)
        assertEquals(
            listOf(SplashActivity::class.java, DashboardActivity::class.java, TurnProjectBackupOnActivity::class.java),
            screens.map { it.javaClass }
        )
        return screens[1] as DashboardActivity to screens[2] as FragmentActivity
    }

    /** Backup left off, the dashboard goes on to a new project, named [name] and then selected. */
    private fun dashboardWithANewProject(sdk: TalsaNiaRepository, name: String): DashboardActivity {
        val (dashboard, backup) = startAtTheDashboard()
        // The project screen and both drawers are injected through the app's component.
        dashboard.screen<ProjectFragment>().viewModel
        dashboard.screen<ProjectListFragment>().viewModel
        dashboard.screen<DashboardMenuFragment>().viewModel

        backup.screen<TurnProjectBackupOnFragment>().viewModel.onDismissClicked()
        idleUntil { backup.isFinishing }
        returnResult(backup, dashboard)
        return addedProject(sdk, dashboard, name)
    }

    /** The add-project screen the dashboard opened names a project [name], which is then selected. */
    private fun addedProject(sdk: TalsaNiaRepository, dashboard: DashboardActivity, name: String): DashboardActivity {
        val add = AppStart.follow(quietMillis = 1_000, atLeast = 1).single() as FragmentActivity
        assertEquals(AddProjectActivity::class.java, add.javaClass)
        add.screen<AddProjectFragment>().viewModel.run {
            setProjectName(name)
            onSubmit()
        }
        idleUntil { add.isFinishing }
        returnResult(add, dashboard)
        idleUntil { runBlocking { sdk.loadProfile().project?.name } == name }
        // The dashboard has gone to the project (the project list drawer reloads when it does).
        idleUntil { listed(dashboard)?.contains(name to true) == true }
        return dashboard
    }

    /** The projects the project list drawer shows, with whether each is the selected one. */
    private fun listed(dashboard: DashboardActivity) =
        ((dashboard.screen<ProjectListFragment>().viewModel.stateLiveData.value?.data as? ProjectsState)?.projects?.value)
            ?.map { it.item.local!!.name to it.isSelected }

    @Test
    fun aSecondProjectIsAddedFromTheProjectListTheFirstSwitchedBackToAndEdited() {
        val sdk = signedUp("cleo@example.org")
        val dashboard = dashboardWithANewProject(sdk, "Hall")

        // The project list drawer's add action opens the add-project screen; the new project is selected.
        clickable(dashboard.screen<ProjectListFragment>().requireView(), "Add project")!!.performClick()
        addedProject(sdk, dashboard, "Site")
        idleUntil { listed(dashboard) == listOf("Site" to true, "Hall" to false) }

        // Tapping the first project's row in the drawer switches back to it.
        clickable(dashboard.screen<ProjectListFragment>().requireView(), "Hall")!!.performClick()
        idleUntil { runBlocking { sdk.loadProfile().project?.name } == "Hall" }
        idleUntil { listed(dashboard) == listOf("Hall" to true, "Site" to false) }

        // The edit action is on the project's main content, which the dashboard shows once the project is selected.
        idleUntil { (dashboard.viewModel.stateLiveData.value?.data as? DashboardState)?.getState()?.value == DashboardState.State.MAIN }
        dashboard.screen<ProjectFragment>().viewModel.onEditProject()
        val edit = AppStart.follow(quietMillis = 1_000, atLeast = 1).single() as FragmentActivity
        assertEquals(AddProjectActivity::class.java, edit.javaClass)
        edit.screen<AddProjectFragment>().viewModel.run {
            setProjectName("Main hall")
            onSubmit()
        }
        idleUntil { edit.isFinishing }

        assertEquals("Main hall", runBlocking { sdk.loadProfile().project?.name })
    }

    @Test
    fun theProjectScreensAddActionAddsAGroupItsGroupsSortAndItsDataIsExported() {
        val sdk = signedUp("gus@example.org")
        mailAppInstalled()
        val dashboard = dashboardWithANewProject(sdk, "Site")

        val project = dashboard.screen<ProjectFragment>().viewModel
        project.onAddAction()
        val add = AppStart.follow(quietMillis = 1_000, atLeast = 1).single() as FragmentActivity
        assertEquals(AddGroupActivity::class.java, add.javaClass)
        AppStart.shown<AddGroupFragment>(add).viewModel.onSubmit("  Hall A ")
        idleUntil("the group saved") { add.isFinishing }
        val site = runBlocking { sdk.loadProfile().project!!.id.asLocalIdOrThrow() }
        assertEquals(listOf("Hall A"), runBlocking { sdk.loadProjectGroupsC(site).map { it.name } })

        // The project's groups, newest first, then sorted by name.
        runBlocking { sdk.addGroup(site, "Attic") }
        project.onGroupSortingOptionSelected(GroupSortingOption.CHRONOLOGICALLY_NEWEST_FIRST)
        idleUntil("the groups newest first") { shownGroups(project) == listOf("Attic", "Hall A") }
        project.onGroupSortingOptionSelected(GroupSortingOption.ALPHABETICALLY_DESCENDING)
        idleUntil("the groups by name") { shownGroups(project) == listOf("Hall A", "Attic") }

        // The project's export is shared as project_data.zip, encrypted for the support team: the project's tree.
        project.exportProjectData()
        idleUntil("the export shared") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val share = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("project_data.zip", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
        val inside = entries(opened(File(RuntimeEnvironment.getApplication().filesDir, "buggy/project_data.zip")).getValue("project_data.compressed"))
        val json = String(inside.getValue("project_data.json"))
        assertTrue(json, listOf("Site", "Hall A", "Attic").all { it in json })
        assertTrue("the report's metadata goes along", "metadata.txt" in inside)
    }

    /** A project with two groups stored before the start, the online backup on or off: the dashboard. */
    private fun dashboardOfAStoredProject(backup: Boolean): DashboardActivity {
        val sdk = signedUp()
        runBlocking { sdk.addProject("Site", null).id.asLocalIdOrThrow().let { sdk.addGroup(it, "Hall"); sdk.addGroup(it, "Attic") } }
        // Off is no flag stored for the account, as for an account that never answered the offer.
        if (backup) runBlocking { AppStart.provided<PerAccountFeatureSource>("perAccountFeatureSourceProvider").setFeatureEnableState(Feature.PerAccount.ONLINE_BACKUP, true) }
        val screens = AppStart.launch(quietMillis = 2_000, atLeast = 3)
        val (dashboard, over) = screens[1] as DashboardActivity to screens[2]
        // Off, the dashboard offers the backup (dismissed); on, it opens the project's first sync (left).
        if (backup) over.finish() else tap(over.window.decorView, over.getString(AppResourceIds.dismissLabel))
        idleUntil { over.isFinishing }
        returnResult(over, dashboard)
        AppStart.follow()
        return dashboard
    }

    /** The groups' rows the project screen draws (with a height on screen). */
    private fun drawnGroups(dashboard: DashboardActivity) = composeNodes(dashboard.window.decorView)
        .filter { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("group_name_") == true && it.boundsInRoot.height > 0 }
        .flatMap { texts(it) }

    @Test
    fun withTheBackupOffTheProjectScreenDrawsEachGroupAndATapOpensIt() {
        val dashboard = dashboardOfAStoredProject(backup = false)
        idleUntil("the groups drawn") { drawnGroups(dashboard) == listOf("Hall", "Attic") }

        tap(dashboard.window.decorView, "Attic")
        idleUntil("the group's details") { shown(dashboard).any { it is GroupDetailsFragment } }
        assertTrue(AppStart.describe(dashboard).contains("text: Attic"))
    }

    @Test
    fun withTheBackupOnTheSyncCardLeavesTheGroupsRoom() {
        val dashboard = dashboardOfAStoredProject(backup = true)
        idleUntil("the sync card and the first group drawn") { composeNodes(dashboard.window.decorView, "lblTitle").isNotEmpty() && drawnGroups(dashboard).firstOrNull() == "Hall" }

        // The list scrolls to the second group.
        composeNodes(dashboard.window.decorView, "groupsContainer").single().config[SemanticsActions.ScrollToIndex].action!!(1)
        idleUntil("the second group drawn") { "Attic" in drawnGroups(dashboard) }
    }

    private fun shownGroups(project: ProjectViewModel) =
        (project.stateLiveData.value?.data as? ProjectViewState)?.groups?.map { it.item.name }

    @Test
    fun theProjectListsSyncButtonOpensTheSyncOfAllProjects() {
        val sdk = signedUp("eve@example.org")
        val dashboard = dashboardWithANewProject(sdk, "Hall")

        dashboard.screen<ProjectListFragment>().requireView().findViewById<android.view.View>(ViewIds.progress_subtitle)!!.performClick()
        val sync = AppStart.follow(quietMillis = 1_000, atLeast = 1).single() as FragmentActivity
        assertEquals(CloudSyncActivity::class.java, sync.javaClass)
        // The sync screen's view model comes from the app's component (the projects it lists wait for the SDK's change set).
        sync.screen<CloudSyncAllFragment>().viewModel
    }

    @Test
    fun backupTurnedOnIsKeptForTheAccountAndTheNewProjectsSyncOpensTheSyncOfThatProject() {
        val sdk = signedUp("bob@example.org")
        val (dashboard, backup) = startAtTheDashboard()

        backup.screen<TurnProjectBackupOnFragment>().viewModel.onTurnOnProjectBackupConfirmed()
        idleUntil { backup.isFinishing }
        val flags = AppStart.provided<PerAccountFeatureSource>("perAccountFeatureSourceProvider")
        assertTrue(runBlocking { flags.isFeatureEnabledC(Feature.PerAccount.ONLINE_BACKUP) })
        returnResult(backup, dashboard)
        addedProject(sdk, dashboard, "Hall")

        // The project is not in the cloud yet: the project screen's sync opens the sync of that project.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        dashboard.screen<ProjectFragment>().viewModel.onForceSync()
        val sync = AppStart.follow(quietMillis = 1_000, atLeast = 1).single() as FragmentActivity
        assertEquals(CloudSyncActivity::class.java, sync.javaClass)
        val single = AppStart.shown<CloudSyncSingleFragment>(sync).viewModel
        idleUntil { (single.stateLiveData.value?.data as? SyncState)?.isSyncAvailable?.value == true }
        assertEquals("bob@example.org", (single.stateLiveData.value!!.data as SyncState).localProjectUpdateInfo.value!!.madeBy)
    }

    /** The edit screen's contributor rows as drawn: each e-mail to its row's remove button. */
    private fun contributorRows(edit: FragmentActivity) = AppStart.shown<AddProjectFragment>(edit).requireView().findViewById<RecyclerView>(ViewIds.list)
        .let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        .associate { it.findViewById<TextView>(ViewIds.item_label).text.toString() to it.findViewById<View>(ViewIds.item_icon) }

    private fun drawnContributors(edit: FragmentActivity) = contributorRows(edit).map { (email, remove) -> email to remove.isShown }

    @Test
    @Config(qualifiers = "h1200dp") // tall enough for the edit screen to draw three contributor rows
    fun theEditScreenListsThePeopleAProjectIsSharedWithAndARemovedOneLosesItsAccessInTheCloud() {
        val pia = "pia.lund@quayside.test"
        val sdk = signedUp(pia)
        runBlocking { sdk.addProject("Quayside Hall", null).id.let { sdk.uploadProject(it).collect {} } }
        runBlocking { AppStart.provided<PerAccountFeatureSource>("perAccountFeatureSourceProvider").setFeatureEnableState(Feature.PerAccount.ONLINE_BACKUP, true) }
        val dashboard = AppStart.launch(quietMillis = 2_000, atLeast = 2)[1] as DashboardActivity

        // The project screen's options button (beside the project's name), then "Edit project".
        val project = AppStart.shown<ProjectFragment>(dashboard).requireView()
        idleUntil("the project drawn") { composeNodes(project, "Quayside Hall").isNotEmpty() }
        val name = composeNodes(project, "lblProjectName").single().boundsInRoot
        composeNodes(project).first { SemanticsActions.OnClick in it.config && it.boundsInRoot.center.y in name.top..name.bottom }
            .config[SemanticsActions.OnClick].action!!()
        idleUntil("the project options") { ShadowDialog.getLatestDialog()?.let { it.isShowing && clickable(it.window!!.decorView, "Edit project") != null } == true }
        clickable(ShadowDialog.getLatestDialog().window!!.decorView, "Edit project")!!.performClick()
        val edit = AppStart.follow(atLeast = 1).single() as FragmentActivity
        idleUntil("the signed-in account listed") { drawnContributors(edit) == listOf(pia to false) }

        // "Add people": two addresses added and shared.
        clickable(edit.window.decorView, "Add people")!!.performClick()
        val add = AppStart.shown<ObteRioFragment>(edit).requireView()
        val ines = "ines.faro@quayside.test"
        val ola = "ola.berg@quayside.test"
        for (email in listOf(ines, ola)) {
            add.findViewById<EditText>(ViewIds.searchEditText).setText(email)
            add.findViewById<View>(ViewIds.icon).performClick()
        }
        add.findViewById<View>(ViewIds.title).performClick()
        idleUntil("both listed") { drawnContributors(edit) == listOf(pia to false, ines to true, ola to true) }

        // One removed by its row's button, the warning confirmed: gone from the cloud's container and from the list.
        contributorRows(edit).getValue(ines).performClick()
        idleUntil("the warning") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil("the removed one gone") { drawnContributors(edit) == listOf(pia to false, ola to true) }
        val hall = (Json.parse(cloud.send(pia, "GET", "instances", "").body!!)["shadows"] as List<*>).single()
        val members = cloud.send(pia, "PUT", "instances/$hall/containers/members", Json.obj("instance" to mapOf("id" to hall), "name" to "admin-users"))
        assertEquals(listOf(ola), Json.parse(members.body!!)["members"])
    }
}
