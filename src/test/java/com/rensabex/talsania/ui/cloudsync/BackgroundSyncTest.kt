package com.rensabex.talsania.ui.cloudsync

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import android.view.View
import app.model3.GroupParameters
import app.resources.ViewIds
import com.rensabex.talsania.backup.mapping.fromGroup
import com.rensabex.talsania.backup.mapping.groupToJson
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.ui.cloudsync.syncinfo.CloudSyncInfoFragment
import standin.cloud.Json
import standin.start.shows
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.features.PerAccountFeatureSource
import app.model2.CloudSyncItem
import app.model3.CompositeId
import app.model3.ResourceId
import app.model3.SyncStatus
import app.model3.secondaryDevice
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.core.data.RemotePolicy
import com.rensabex.talsania.core.await
import com.rensabex.talsania.data.models.TalsaNiaId
import com.rensabex.talsania.ui.cloudsync.syncsingle.CloudSyncSingleFragment
import cloudsync.state.CloudSyncViewState
import com.rensabex.talsania.R
import com.rensabex.talsania.app.TalsaNiaApp
import com.rensabex.talsania.data.models.Feature
import com.rensabex.talsania.sdk.TalsaNia
import com.rensabex.talsania.ui.cloudsync.syncall.CloudSyncAllFragment
import com.rensabex.talsania.ui.cloudsync.syncall.CloudSyncAllViewModel
import com.rensabex.talsania.backup.mapping.groupFromJson
import com.rensabex.talsania.ui.models.CloudSyncAction
import com.rensabex.talsania.ui.turnprojectbackup.on.TurnProjectBackupOnFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import app.model3.ByteString
import app.model3.MacAddress
import app.model3.Uuid
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.collectEvents
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.ui.cloudsync.syncinfo.ProjectInfoActivity
import com.rensabex.talsania.ui.dashboard.DashboardActivity
import standin.start.composeNodes
import standin.start.tap
import standin.start.AppOnStandIns
import standin.start.AppStart
import standin.start.clickable
import standin.start.texts
import com.rensabex.talsania.ui.dashboard.project.projectlist.ProjectListFragment

/**
 * Background sync as the started app runs it: the sync screen's choices go through the app's
 * CloudSyncManager to WorkManager, which runs the cloud workers on the app's configuration
 * (TalsaNiaApp's, from the component) against the cloud stand-in, and the results are posted as
 * notifications (after the sign-in's access token expired, which the app refreshes). A project changed both here and in the cloud since its last sync (the stand-in's
 * ETag moved on) is a conflict: the sync of that project shows who changed each copy, and only a
 * confirmed overwrite downloads the cloud copy over the local one. A project made here is uploaded
 * (CloudUploadWorker over the SDK's exporter), and an upload over a cloud copy changed elsewhere is
 * refused by the cloud (412) and reported as a sync issue. Right after, an upload reads up to date
 * from what the change tracker keeps. A project another device backed up is listed, its sync info
 * opens and it downloads, up to date; a group renamed there is not offered for upload and comes
 * down by the project's own sync, after which the project is up to date. The project screen's sync
 * card of a project whose backup lists a light not synced yet opens the project's sync info; that of a
 * project changed here and in the cloud opens the sync of that project, and that of a project only the
 * cloud holds downloads it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalsaNiaApp::class)
class BackgroundSyncTest : AppOnStandIns() {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = app.getSystemService(NotificationManager::class.java)

    /** The app started with online backup turned on from the dashboard's first offer. */
    private fun startWithBackupOn() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val backup = AppStart.launch(quietMillis = 2_000, atLeast = 3)[2] as FragmentActivity
        AppStart.shown<TurnProjectBackupOnFragment>(backup).viewModel.onTurnOnProjectBackupConfirmed()
        idleUntil("backup turned on") { backup.isFinishing }
        val flags = AppStart.provided<PerAccountFeatureSource>("perAccountFeatureSourceProvider")
        assertTrue(runBlocking { flags.isFeatureEnabledC(Feature.PerAccount.ONLINE_BACKUP) })
    }

    /** [block] on another thread (the SDK's calls block) while the main looper runs. */
    private fun <T> inBackground(block: () -> T): T {
        val result = java.util.concurrent.CompletableFuture.supplyAsync(block)
        idleUntil("the SDK's call") { result.isDone }
        return result.get()
    }

    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    private fun posted(id: Int): Notification? = shadowOf(notifications).getNotification(id)

    private fun syncs(): List<WorkInfo> = WorkManager.getInstance(app).getWorkInfosForUniqueWork("cloudSyncUniqueWork").get()

    @Test
    fun aProjectBackedUpElsewhereIsDownloadedFromTheSyncScreen() {
        signedUp("dan@example.org")
        val sdk = AppStart.provided<TalsaNia>("talsaNiaProvider")
        val depot = sdk.remotePipe.createProject("Depot", """{"project-name":"Depot","project-id":"depot"}""").execute()
        startWithBackupOn()
        // The sign-in's access token expires meanwhile (the cloud's clock passes its 15 minutes).
        cloudClockAhead.addAndGet(16 * 60_000L)
        val expired = cloud.log.size

        val sync = AppStart.start(CloudSyncActivity.createIntent(app)) as FragmentActivity
        val screen = AppStart.shown<CloudSyncAllFragment>(sync).viewModel
        lateinit var offered: CloudSyncItem
        idleUntil("the cloud project offered") {
            (screen.stateLiveData.value?.data as? CloudSyncViewState)?.cloudSyncCategories?.value.orEmpty()
                .flatMap { it.items }.singleOrNull { it.syncableProject.remote?.localId == ResourceId.RemoteId(depot.id) }
                ?.also { offered = it } != null
        }
        screen.onProjectsChecked(listOf(CloudSyncItem(offered.syncableProject, offered.cloudSyncActions, CloudSyncAction.DOWNLOAD)))
        screen.onSyncRequested()

        idleUntil("the download worker's end") { syncs().singleOrNull()?.state?.isFinished == true }
        val work = syncs().single()
        assertEquals("DONE", work.outputData.getString("keyOutputSyncResult"))
        val stored = ResourceId.LocalId(work.outputData.getLong("keyOutputProjectLocalId", -1))
        assertEquals("Depot", sdk.loadProjectById(stored).execute().name)
        // The expired token was refused once and refreshed with the refresh token.
        val after = cloud.log.drop(expired)
        assertTrue(after.toString(), after.any { it.endsWith("-> 401") } && after.any { it.matches(Regex("POST .*/login/refresh -> 200")) })
        assertEquals(app.getString(R.string.syncNotificationTitle), posted(5043)!!.title())
        // Posted on the sync channel the app made at its start.
        assertEquals(app.getString(R.string.text_noti_channel_sync_name), notifications.getNotificationChannel(posted(5043)!!.channelId)?.name)
        idleUntil("the sync completed notification") { posted(10) != null }
        assertEquals(app.getString(R.string.cloud_sync_completed_title), posted(10)!!.title())
    }

    @Test
    fun aProjectChangedHereAndInTheCloudIsAConflictAndTheCloudCopyReplacesTheLocalOneOnceConfirmed() {
        signedUp("eva@example.org")
        val sdk = AppStart.provided<TalsaNia>("talsaNiaProvider")
        // Another install changes the cloud copy (over the revision downloaded), this one the local copy (after its start:
        // the store stamps a project's change at most once a second, and the download has just stamped it).
        val ids = downloadedThenChangedInCloud(sdk, "Depot", """"project-name":"Depot West","project-id":"depot","updated-by":"ivo@example.org"""")
        startWithBackupOn()
        inBackground { sdk.updateProject(ids.local, "", "Depot East", "").execute() }

        val sync = AppStart.start(CloudSyncActivity.createIntentWithId(app, TalsaNiaId.fromId(ids.local))) as FragmentActivity
        val single = AppStart.shown<CloudSyncSingleFragment>(sync).requireView()
        idleUntil("the conflict drawn") { clickable(single, "Download from cloud")!!.isEnabled }
        assertTrue(shows(single, "eva@example.org") && shows(single, "ivo@example.org"))
        val status = runBlocking { AppStart.provided<TalsaNiaRepository>("talsaNiaRepositoryProvider").recalculateProjectStateC(ids.local, RemotePolicy.IF_AVAILABLE) }
        assertTrue(status.toString(), status is SyncStatus.ConflictingUpgradeAvailable)
        clickable(AppStart.shown<CloudSyncSingleFragment>(sync).requireView(), "Download from cloud")!!.performClick()
        assertEquals(emptyList<WorkInfo>(), syncs())
        idleUntil("the overwrite confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        idleUntil("the download worker's end") { syncs().singleOrNull()?.state?.isFinished == true }
        assertEquals("DONE", syncs().single().outputData.getString("keyOutputSyncResult"))
        assertEquals("Depot West", sdk.loadProjectById(ids.local).execute().name)
    }

    /** The sync state of the local project [id] as the sync screen reads it (what the change tracker keeps, no cloud read). */
    private fun cachedState(id: ResourceId) = runBlocking {
        AppStart.provided<TalsaNiaRepository>("talsaNiaRepositoryProvider").recalculateProjectsStateC(RemotePolicy.IF_AVAILABLE)
    }.single { it.secondaryDevice()?.id == id }

    /** The item the sync screen offers for the project [id] (local or cloud copy). */
    private fun offered(screen: CloudSyncAllViewModel, id: ResourceId): CloudSyncItem? =
        (screen.stateLiveData.value?.data as? CloudSyncViewState)?.cloudSyncCategories?.value.orEmpty().flatMap { it.items }
            .singleOrNull { it.syncableProject.local?.localId == id || it.syncableProject.remote?.localId == id }

    @Test
    fun aProjectMadeHereIsUploadedFromTheSyncScreenAndTheCloudHoldsItsTree() {
        signedUp("ben@example.org")
        val sdk = AppStart.provided<TalsaNia>("talsaNiaProvider")
        val office = inBackground { sdk.addProject("Office", null).execute() }.id as ResourceId.LocalId
        inBackground { sdk.addGroup(office, "Hall").execute() }
        startWithBackupOn()

        val sync = AppStart.start(CloudSyncActivity.createIntent(app)) as FragmentActivity
        val screen = AppStart.shown<CloudSyncAllFragment>(sync).viewModel
        idleUntil("the project offered for upload") { offered(screen, office)?.selectedAction == CloudSyncAction.UPLOAD }
        screen.onSyncRequested()

        idleUntil("the upload worker's end") { syncs().singleOrNull()?.state?.isFinished == true }
        val work = syncs().single()
        assertEquals("DONE", work.outputData.getString("keyOutputSyncResult"))
        assertEquals(app.getString(R.string.cloudUploadNotificationTitle), posted(5042)!!.title())
        val tree = inBackground { sdk.remotePipe.fetchProjectTree(work.outputData.getString("keyOutputProjectRemoteId")!!).execute() }
        assertEquals(listOf("Hall"), tree.children.map { it.metadata.groupFromJson().group.name })
        // Right after, the cached read (the sync screen's) has the upload this app's and up to date; a later change is offered again.
        assertTrue(cachedState(office).toString(), cachedState(office) is SyncStatus.UpToDate)
        inBackground { sdk.updateProject(office, "", "Office East", "").execute() }
        val again = AppStart.shown<CloudSyncAllFragment>(AppStart.start(CloudSyncActivity.createIntent(app)) as FragmentActivity).viewModel
        idleUntil("the change offered for upload") { offered(again, office)?.selectedAction == CloudSyncAction.UPLOAD }
    }

    private fun group(name: String) = Json.Raw(groupToJson(fromGroup(Group(0, null, name, 100, GroupParameters("00112233445566778899AABBCCDDEEFF", 0x1A2B, 3, 15, 2, 1, "0"),
        emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList()), null, emptyList(), null, null, null)).resolve(name))

    private fun depot(by: String) = Json.Raw("""{"project-name":"Depot","project-id":"depot","app-id":"latest MC","updated-by":"$by"}""")

    /** [user]'s other device backs up "Depot" with its group "Hall" (this app's id), through the cloud's own interface: the project's and the group's node ids. */
    private fun backedUpElsewhere(user: String): Pair<String, String> {
        val depot = Json.parse(cloud.send(user, "POST", "instances", Json.obj("name" to "Depot", "layout" to "mcsa-layout", "metadata" to depot(user))).body!!).string("id")!!
        return depot to Json.parse(cloud.send(user, "POST", "instances/$depot/nodes", Json.obj("name" to "Hall", "layoutPath" to "mcsa-layout/group", "metadata" to group("Hall"))).body!!).string("id")!!
    }

    @Test
    fun aProjectOnlyTheCloudHoldsIsListedItsSyncInfoOpensAndItDownloadsAndAGroupRenamedThereComesDownByItsOwnSync() {
        signedUp("ivo@example.org")
        val (depot, hall) = backedUpElsewhere("ivo@example.org")
        startWithBackupOn()

        val sync = AppStart.start(CloudSyncActivity.createIntent(app)) as FragmentActivity
        idleUntil("the cloud project offered") { offered(AppStart.shown<CloudSyncAllFragment>(sync).viewModel, ResourceId.RemoteId(depot))?.selectedAction == CloudSyncAction.DOWNLOAD }
        sync.findViewById<View>(ViewIds.check_box_row_icon).performClick()
        val info = AppStart.shown<CloudSyncInfoFragment>(sync)
        idleUntil("its sync info drawn") { shows(info.requireView(), "Depot") }
        sync.onBackPressedDispatcher.onBackPressed()
        AppStart.shown<CloudSyncAllFragment>(sync).viewModel.onSyncRequested()
        idleUntil("the download worker's end") { syncs().singleOrNull()?.state?.isFinished == true }
        val local = ResourceId.LocalId(syncs().single().outputData.getLong("keyOutputProjectLocalId", -1))
        val sdk = AppStart.provided<TalsaNia>("talsaNiaProvider")
        assertEquals(listOf("Hall"), sdk.loadProjectGroups(local).execute().map { it.name })
        assertTrue(cachedState(local).toString(), cachedState(local) is SyncStatus.UpToDate)

        // The other device renames the group, then seals the project: nothing to upload from here.
        cloud.send("ivo@example.org", "PUT", "instances/$depot/nodes/$hall", Json.obj("metadata" to group("Lobby")))
        cloud.send("ivo@example.org", "PUT", "instances/$depot", Json.obj("metadata" to depot("ivo@tablet.example.org")))
        val again = AppStart.shown<CloudSyncAllFragment>(AppStart.start(CloudSyncActivity.createIntent(app)) as FragmentActivity).viewModel
        idleUntil("the sync screen's list") { (again.stateLiveData.value?.data as? CloudSyncViewState)?.cloudSyncCategories?.value != null }
        assertTrue(offered(again, local)?.selectedAction != CloudSyncAction.UPLOAD)
        val own = AppStart.start(CloudSyncActivity.createIntentWithId(app, TalsaNiaId.fromId(local))) as FragmentActivity
        val single = AppStart.shown<CloudSyncSingleFragment>(own).requireView()
        idleUntil("its sync offered") { clickable(single, "Download from cloud")!!.isEnabled }
        clickable(single, "Download from cloud")!!.performClick()
        idleUntil("the overwrite confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil("the second download's end") { syncs().size == 2 && syncs().all { it.state.isFinished } }
        assertEquals(listOf("Lobby"), sdk.loadProjectGroups(local).execute().map { it.name })
        assertTrue(cachedState(local).toString(), cachedState(local) is SyncStatus.UpToDate)
    }

    /** The project [name] made in the cloud and downloaded, then its cloud copy's metadata set to [metadata] (JSON members). */
    private fun downloadedThenChangedInCloud(sdk: TalsaNia, name: String, metadata: String): CompositeId {
        val key = name.lowercase()
        val remote = sdk.remotePipe.createProject(name, """{"project-name":"$name","project-id":"$key"}""").execute()
        val ids = inBackground { sdk.downloadProject(ResourceId.RemoteId(remote.id)).await<CompositeId> {} }
        val synced = sdk.internalPipe.backupMetadata().getPlace(ids.local).execute()
        inBackground { sdk.remotePipe.updateProjectMetadata(synced, "{$metadata}").execute() }
        return ids
    }

    /** "Desk light" stored in the group, its firmware version unknown (the upload leaves it out). */
    private fun addDeskLight(sdk: TalsaNia, group: Long) {
        val mac = ByteString("C4:AC:59:00:00:01")
        inBackground { sdk.internalPipe.provideLightZoneApi().add(group, Light(mac, MacAddress("0001"), name = "Desk light",
            type = LightType.WIRELESS_DRIVER, initialEnergyReport = null, colorTemperatureConstraints = null, dimmingConstraints = null,
            certificate = null, iaReadyVersion = Version.parse("1.6"), uuid = Uuid("00112233-4455-6677-8899-aabbccddeeff"), device12nc = "929002500101",
            deviceTag = "tag", bleMacAddress = mac, extendedMacAddress = null, commissioningStatus = CommissioningStatus(), rawAdvertisedLightCapabilities = null,
        )).execute() }
    }

    @Test
    fun theSyncCardOfAProjectWithALightNotSyncedYetOpensItsSyncInfoAndBackReturnsToTheProject() {
        signedUp("una@example.org")
        val sdk = AppStart.provided<TalsaNia>("talsaNiaProvider")
        val office = inBackground { sdk.addProject("Office", null).execute() }.id as ResourceId.LocalId
        val hall = inBackground { sdk.addGroup(office, "Hall").execute() }
        // Its firmware version unknown, the upload leaves the light out: the backup lists it as not synced yet.
        addDeskLight(sdk, hall.id)
        inBackground { sdk.uploadProject(office).collectEvents<Any?> {} }
        // The backup on for the account before the start (its project up to date, the dashboard opens no sync).
        runBlocking { AppStart.provided<PerAccountFeatureSource>("perAccountFeatureSourceProvider").setFeatureEnableState(Feature.PerAccount.ONLINE_BACKUP, true) }
        val dashboard = AppStart.launch(quietMillis = 2_000, atLeast = 2)[1] as DashboardActivity

        idleUntil("the sync card drawn") { composeNodes(dashboard.window.decorView, "Local devices not synced").isNotEmpty() }
        // The light not synced yet counts once, in the project's and in its group's count.
        assertTrue(listOf("LIGHT COUNT: 1", "GROUP LIGHTS: 1").all { composeNodes(dashboard.window.decorView, it).isNotEmpty() })
        tap(dashboard.window.decorView, "Local devices not synced")
        val info = AppStart.follow(atLeast = 1).single { it is ProjectInfoActivity } as FragmentActivity
        val drawn = AppStart.shown<CloudSyncInfoFragment>(info).requireView()
        idleUntil("the project's sync info drawn") { shows(drawn, "Office") && shows(drawn, "Desk light") }
        info.onBackPressedDispatcher.onBackPressed()
        idleUntil("the sync info closed") { info.isFinishing }
        AppStart.follow()
        assertEquals(dashboard, AppStart.current(DashboardActivity::class.java))
        assertTrue(composeNodes(dashboard.window.decorView, "Local devices not synced").isNotEmpty())
        // Its group's lights page counts it once and draws it under the group's own row.
        tap(dashboard.window.decorView, "Hall")
        idleUntil("the group's own row") { clickable(dashboard.window.decorView, "Unzoned name") != null && shows(dashboard.window.decorView, "1 light") }
        clickable(dashboard.window.decorView, "Unzoned name")!!.performClick()
        idleUntil("its light drawn") { shows(dashboard.window.decorView, "Desk light") }
    }

    @Test
    fun anUploadOverACloudCopyChangedElsewhereIsRefusedAndReportedOnTheSyncScreen() {
        signedUp("ola@example.org")
        val sdk = AppStart.provided<TalsaNia>("talsaNiaProvider")
        val depot = sdk.remotePipe.createProject("Depot", """{"project-name":"Depot","project-id":"depot"}""").execute()
        val ids = inBackground { sdk.downloadProject(ResourceId.RemoteId(depot.id)).await<CompositeId> {} }
        val synced = sdk.internalPipe.backupMetadata().getPlace(ids.local).execute()
        startWithBackupOn()
        inBackground { sdk.updateProject(ids.local, "", "Depot East", "").execute() }
        // The cloud copy changes elsewhere after this install last looked at it.
        inBackground { sdk.remotePipe.updateProjectMetadata(synced, """{"project-name":"Depot West","project-id":"depot"}""").execute() }

        val sync = AppStart.start(CloudSyncActivity.createIntent(app)) as FragmentActivity
        val screen = AppStart.shown<CloudSyncAllFragment>(sync).viewModel
        idleUntil("the local change offered for upload") { offered(screen, ids.local)?.selectedAction == CloudSyncAction.UPLOAD }
        screen.onSyncRequested()

        idleUntil("the upload worker's end") { syncs().singleOrNull()?.state?.isFinished == true }
        assertEquals("ERROR", syncs().single().outputData.getString("keyOutputSyncResult"))
        idleUntil("the sync issues notification") { posted(10) != null }
        val issues = posted(10)!!
        assertEquals(app.getString(R.string.cloud_sync_issues_title), issues.title())
        val reported = AppStart.start(shadowOf(issues.contentIntent).savedIntent) as FragmentActivity
        val again = AppStart.shown<CloudSyncAllFragment>(reported).viewModel
        idleUntil("the refused upload offered again") { offered(again, ids.local) != null }
        val state = again.stateLiveData.value!!.data as CloudSyncViewState
        assertEquals(CloudSyncUi.SYNC_ERROR, state.syncUi.value)
    }

    @Test
    fun theProjectsOwnSyncOffersDownloadAndUploadOnlyOnceItsProjectLoadedAndNeverForOneAnotherAppChanged() {
        signedUp("uma@example.org")
        val sdk = AppStart.provided<TalsaNia>("talsaNiaProvider")
        val office = inBackground { sdk.addProject("Office", null).execute() }.id as ResourceId.LocalId
        // "Depot" is changed here and, in the cloud, by another app: incompatible.
        val ids = downloadedThenChangedInCloud(sdk, "Depot", """"project-name":"Depot","project-id":"depot","app-id":"latest GL"""")
        startWithBackupOn()
        inBackground { sdk.updateProject(ids.local, "", "Depot East", "").execute() }
        val actions = { sync: FragmentActivity -> listOf("Download from cloud", "Upload to cloud").map { clickable(sync.window.decorView, it)!!.isEnabled } }

        // Opened as the project screen opens it; its state, read on the SDK's threads, comes back on the main
        // looper, which has not run since (create, start and resume run none of its tasks).
        val own = Robolectric.buildActivity(CloudSyncActivity::class.java, CloudSyncActivity.createIntentWithId(app, TalsaNiaId.fromId(office))).create().start().resume()
        assertEquals(listOf(false, false), actions(own.get()))
        idleUntil("its state loaded") { actions(own.get()) == listOf(true, true) }
        own.pause().stop().destroy()
        val other = AppStart.start(CloudSyncActivity.createIntentWithId(app, TalsaNiaId.fromId(ids.local))) as FragmentActivity
        idleUntil("its state loaded, an error shown") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(listOf(false, false), actions(other))
    }

    @Test
    fun theSyncCardOfAProjectChangedHereAndInTheCloudOpensTheSyncOfThatProject() {
        signedUp("pia@example.org")
        val sdk = AppStart.provided<TalsaNia>("talsaNiaProvider")
        val ids = downloadedThenChangedInCloud(sdk, "Depot", """"project-name":"Depot West","project-id":"depot","updated-by":"ivo@example.org"""")
        // The store stamps a project's change at most once a second, and the download has just stamped it.
        Thread.sleep(1_100)
        inBackground { sdk.updateProject(ids.local, "", "Depot East", "").execute() }
        startWithBackupOn()
        // The dashboard behind the backup offer starts again as the offer closes.
        AppStart.backgroundAndBack()

        val dashboard = AppStart.current(DashboardActivity::class.java)
        idleUntil("the sync card drawn") { composeNodes(dashboard.window.decorView, "SYNC NOW").isNotEmpty() }
        tap(dashboard.window.decorView, "SYNC NOW")
        // After the sync of all projects, which the dashboard opens once the backup is on.
        val sync = AppStart.follow(atLeast = 2).last() as FragmentActivity
        val single = AppStart.shown<CloudSyncSingleFragment>(sync).requireView()
        idleUntil("the conflict drawn") { shows(single, "ivo@example.org") && clickable(single, "Download from cloud")!!.isEnabled }
    }

    @Test
    fun theProjectScreenShowsAProjectOnlyTheCloudHoldsAndItsSyncCardDownloadsIt() {
        signedUp("rui@example.org")
        backedUpElsewhere("rui@example.org")
        startWithBackupOn()
        // The dashboard behind the backup offer starts again as the offer closes.
        AppStart.backgroundAndBack()

        val dashboard = AppStart.current(DashboardActivity::class.java)
        idleUntil("the sync card drawn") { composeNodes(dashboard.window.decorView, "DOWNLOAD").isNotEmpty() }
        tap(dashboard.window.decorView, "DOWNLOAD")
        idleUntil("the download worker's end") { syncs().singleOrNull()?.state?.isFinished == true }
        val local = ResourceId.LocalId(syncs().single().outputData.getLong("keyOutputProjectLocalId", -1))
        assertEquals(listOf("Hall"), AppStart.provided<TalsaNia>("talsaNiaProvider").loadProjectGroups(local).execute().map { it.name })
        idleUntil("the project shown up to date") { composeNodes(dashboard.window.decorView, "DOWNLOAD").isEmpty() }
    }

    /** The name of the project the project screen shows. */
    private fun shownProject(dashboard: DashboardActivity) = composeNodes(dashboard.window.decorView, "lblProjectName").flatMap { texts(it) }

    /** Two projects, the one shown by the project screen with another app's card (its REMOVE) on it; its delete confirmation opened. */
    private fun removeTappedOnTheCard(email: String): DashboardActivity {
        signedUp(email)
        val sdk = AppStart.provided<TalsaNia>("talsaNiaProvider")
        inBackground { sdk.addProject("Ferry House", null).execute() }
        // Its cloud copy written by another app.
        val ids = downloadedThenChangedInCloud(sdk, "Wharf", """"project-name":"Wharf","project-id":"wharf","app-id":"latest GL"""")
        startWithBackupOn()
        // Renamed here while the app runs; the dashboard behind the backup offer starts again as the offer closes.
        inBackground { sdk.updateProject(ids.local, "", "Wharf Store", "").execute() }
        AppStart.backgroundAndBack()

        val dashboard = AppStart.current(DashboardActivity::class.java)
        idleUntil("both projects listed") { clickable(AppStart.shown<ProjectListFragment>(dashboard).requireView(), "Wharf Store") != null }
        clickable(AppStart.shown<ProjectListFragment>(dashboard).requireView(), "Wharf Store")!!.performClick()
        idleUntil("the card drawn") { composeNodes(dashboard.window.decorView, "Project from another app").isNotEmpty() }
        assertEquals(listOf("Wharf Store"), shownProject(dashboard))
        tap(dashboard.window.decorView, "REMOVE")
        idleUntil("the delete confirmation") { ShadowDialog.getLatestDialog()?.let { it.isShowing && shows(it.window!!.decorView, "Delete project title") } == true }
        return dashboard
    }

    @Test
    fun theCardsRemoveAsksFirstAndACancelKeepsTheProject() {
        val dashboard = removeTappedOnTheCard("vic@example.org")
        val sdk = AppStart.provided<TalsaNia>("talsaNiaProvider")
        assertEquals(2, sdk.loadProjects().execute().size)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        AppStart.idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(listOf("Wharf Store"), shownProject(dashboard))
        assertEquals(setOf("Ferry House", "Wharf Store"), sdk.loadProjects().execute().map { it.name }.toSet())
    }

    @Test
    fun theCardsRemoveRemovesOnlyItsProjectAndTheProjectScreenThenShowsTheOther() {
        val dashboard = removeTappedOnTheCard("wes@example.org")
        val sdk = AppStart.provided<TalsaNia>("talsaNiaProvider")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil("the other project shown") { shownProject(dashboard) == listOf("Ferry House") }
        AppStart.follow()
        assertEquals(listOf("Ferry House"), shownProject(dashboard))
        assertEquals(listOf("Ferry House"), sdk.loadProjects().execute().map { it.name })
    }

    @Test
    fun afterTheSyncCardsTapAndBackAProjectSwitchOpensNoSecondSyncInfo() {
        signedUp("yan@example.org")
        val sdk = AppStart.provided<TalsaNia>("talsaNiaProvider")
        val depot = inBackground { sdk.addProject("Saltmarsh Depot", null).execute() }.id as ResourceId.LocalId
        val pilot = inBackground { sdk.addProject("Pilot Office", null).execute() }.id as ResourceId.LocalId
        val hall = inBackground { sdk.addGroup(depot, "Hall").execute() }
        addDeskLight(sdk, hall.id)
        // Both backed up (the dashboard opens no sync), the depot's light left out.
        listOf(depot, pilot).forEach { inBackground { sdk.uploadProject(it).collectEvents<Any?> {} } }
        runBlocking { AppStart.provided<PerAccountFeatureSource>("perAccountFeatureSourceProvider").setFeatureEnableState(Feature.PerAccount.ONLINE_BACKUP, true) }
        val dashboard = AppStart.launch(quietMillis = 2_000, atLeast = 2)[1] as DashboardActivity

        idleUntil("the sync card drawn") { composeNodes(dashboard.window.decorView, "Local devices not synced").isNotEmpty() }
        tap(dashboard.window.decorView, "Local devices not synced")
        val info = AppStart.follow(atLeast = 1).single() as ProjectInfoActivity
        info.onBackPressedDispatcher.onBackPressed()
        idleUntil("the sync info closed") { info.isFinishing }
        AppStart.follow()
        clickable(AppStart.shown<ProjectListFragment>(dashboard).requireView(), "Pilot Office")!!.performClick()
        idleUntil("the other project shown") { shownProject(dashboard) == listOf("Pilot Office") }
        // Two seconds as the app runs (its selection is read on other threads): no screen started.
        repeat(100) { AppStart.idleFor(java.time.Duration.ofMillis(20)); Thread.sleep(20) }
        assertEquals(null, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
