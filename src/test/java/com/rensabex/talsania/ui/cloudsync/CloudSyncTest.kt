/*
 * Runs real WorkManager sync work under Robolectric against a proxied repository whose backup and
 * download flows each test scripts. start builds the app's work configuration over a single-thread
 * task executor, initialises WorkManager, creates the sync manager and subscribes to its sync
 * cycles. awaitSyncs then polls until the cycle stream reports true again and reads the unique
 * work's infos. The tests check the work's output data and the notifications posted by id, and
 * @After prunes work and clears the WorkManager delegate so the next test can initialise it again.
 */
package com.rensabex.talsania.ui.cloudsync

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.certificates.CertificateFactory2
import app.di2.AppModule2
import app.model3.CloudSyncProgress
import app.model3.CompositeId
import app.model3.DownloadingContainerInfo
import app.model3.Project
import app.model3.RemovingLights
import app.model3.ResourceId
import app.model2.SyncPhase
import app.repository2.TalsaNiaRepository
import app.worker.CloudWorkerDelegatingFactory
import args.ArgsParser
import com.rensabex.talsania.R
import com.rensabex.talsania.components.notifications.CloudSyncNotifier
import com.rensabex.talsania.core.PreconditionException
import com.rensabex.talsania.data.models.TalsaNiaId
import com.rensabex.talsania.ext.Outcome
import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManager
import crypto.SelfSignedCertificateFactory
import java.lang.reflect.Proxy
import java.math.BigInteger
import java.util.Date
import java.util.concurrent.Executors
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observers.TestObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Background sync as the app runs it: CloudSyncManagerImpl (AppModule2) enqueues the workers on
 * WorkManager, whose configuration is the app's (AppModule2 over CloudWorkerDelegatingFactory),
 * and reports the results through CloudSyncNotifier. The repository hands on the SDK's backup
 * flows; here it plays them back.
 */
@RunWith(RobolectricTestRunner::class)
class CloudSyncTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val notifications = context.getSystemService(NotificationManager::class.java)
    private val siteCa = CertificateFactory2.CertificateFactoryDefaults.createCertificateWithDefaults(
        SelfSignedCertificateFactory(), "Site CA", "Org", null, null, Date(4102444800000), BigInteger.ONE, null, 76, null
    )
    private val project = Project(ResourceId.LocalId(7), "Hall", "Hall", null, siteCa, emptyList())
    /**
     * The same project under RemoteId p-1 is used for downloads; its idString keys the
     * download-state stream.
     */
    private val remote = project.copy(id = ResourceId.RemoteId("p-1"))

    /**
     * One reflective handler serves every repository call: backupProject and downloadProject
     * return the given flows, which emit nothing by default, and loadProjectById returns project.
     * Any other method throws UnsupportedOperationException naming it, so an unexpected call shows
     * up in the test.
     */
    private fun repository(
        backup: Flow<Outcome<Any>> = flow { },
        download: Flow<Outcome<Any>> = flow { },
    ) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TalsaNiaRepository::class.java)) { _, method, _ ->
        when (method.name) {
            "backupProject" -> backup
            "downloadProject" -> download
            "loadProjectById" -> project
            else -> throw UnsupportedOperationException(method.name)
        }
    } as TalsaNiaRepository

    /** The app's start: WorkManager with the app's configuration, and `subscribeToSyncCycles(true)` subscribed. */
    private fun start(repository: TalsaNiaRepository): CloudSyncManager {
        // A dedicated single-thread executor runs WorkManager's internal tasks, while the test
        // idles the main looper itself.
        val tasks = Executors.newSingleThreadExecutor()
        val appConfiguration = AppModule2().createWorkConfiguration(
            CloudWorkerDelegatingFactory(repository, CloudSyncNotifier(context))
        )
        // The builder copies the app's configuration and swaps only the task executor; initialize
        // fails if WorkManager is already set up, which is why @After clears the delegate.
        WorkManager.initialize(context, Configuration.Builder(appConfiguration).setTaskExecutor(tasks).build())
        val manager = AppModule2().createCloudSyncManager(context)
        // test() subscribes a TestObserver that keeps every emitted value for awaitSyncs to
        // inspect.
        cycles = (manager.subscribeToSyncCycles(true) as Observable<*>).test()
        await("first sync cycle") { cycles.values().isNotEmpty() }
        return manager
    }

    /** What `subscribeToSyncCycles(true)` reports: true whenever no sync is queued or running. */
    private lateinit var cycles: TestObserver<*>

    @After
    fun stopWorkManager() {
        // Waiting on pruneWork's result removes finished work before setDelegate(null) drops the
        // instance that the next start replaces.
        WorkManager.getInstance(context).pruneWork().result.get()
        WorkManagerImpl.setDelegate(null)
    }

    private fun await(what: String, done: () -> Boolean) {
        // Each round first idles the main looper so that posted callbacks run before done is
        // checked; 1,500 rounds with a sleep of at least 20 ms give a floor of 30 s.
        repeat(1_500) { // 30 s at least, counted in rounds
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        // A last check after the loop throws IllegalStateException naming what was awaited.
        check(done()) { "timed out waiting for $what" }
    }

    private fun awaitSyncs(): List<WorkInfo> {
        // More than one value, with true as the last, means the stream has moved past its first
        // report and returned to idle, so the work has ended.
        await("the end of the sync cycle") { cycles.values().size > 1 && cycles.values().last() == true }
        // Both workers are looked up under this unique work name; the tests expect exactly one
        // entry.
        return WorkManager.getInstance(context).getWorkInfosForUniqueWork("cloudSyncUniqueWork").get()
    }

    /**
     * Fails with the id in the message when nothing was posted under it.
     */
    private fun posted(id: Int): Notification =
        requireNotNull(shadowOf(notifications).getNotification(id)) { "no notification $id" }

    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    @Test
    fun uploadRefusedAsConflictIsReportedAsSyncIssueOpeningTheSyncScreenForTheProject() {
        // The backup flow reports progress of 1 of 2 and then throws PreconditionException; the
        // test expects an ERROR output rather than a retry.
        val manager = start(repository(backup = flow {
            emit(Outcome.Success(RemovingLights(CloudSyncProgress(1, 2))))
            throw PreconditionException()
        }))

        manager.enqueueUploads(true, project)
        val work = awaitSyncs().single()

        // Not retried: the work ends with the error in its output.
        assertEquals(WorkInfo.State.SUCCEEDED, work.state)
        assertEquals("ERROR", work.outputData.getString("keyOutputSyncResult"))
        assertEquals(7L, work.outputData.getLong("keyOutputProjectLocalId", -1))
        // Id 5042 carries the upload's own notification, and id 10 carries the summary that
        // follows.
        assertEquals(context.getString(R.string.cloudUploadNotificationTitle), posted(5042).title())
        val issues = posted(10)
        assertEquals(context.getString(R.string.cloud_sync_issues_title), issues.title())
        val opened = shadowOf(issues.contentIntent).savedIntent
        assertEquals(CloudSyncActivity::class.java.name, opened.component?.className)
        // The content intent must open CloudSyncActivity with the failed project's id as its only
        // argument.
        assertEquals(listOf(TalsaNiaId.fromId(ResourceId.LocalId(7))), ArgsParser.fromBundle(opened.extras!!).projectIds!!.toList())
    }

    @Test
    fun completedDownloadIsReportedDoneWithTheProjectsIds() {
        // The download flow emits progress of 1 of 1 and then a Failure that carries local id 7
        // and remote id p-1; the test still expects DONE, with those ids in the state stream.
        val manager = start(repository(download = flow {
            emit(Outcome.Success(DownloadingContainerInfo(CloudSyncProgress(1, 1))))
            emit(Outcome.Failure(CompositeId(ResourceId.LocalId(7), ResourceId.RemoteId("p-1"))))
        }))
        // Subscribed before enqueueing, so no state emitted during the work is missed.
        val states = manager.subscribeToDownloadStates(remote.idString).test()

        manager.enqueueDownloads(remote)
        val work = awaitSyncs().single()

        assertEquals("DONE", work.outputData.getString("keyOutputSyncResult"))
        assertEquals("p-1", work.outputData.getString("keyOutputProjectRemoteId"))
        assertEquals(context.getString(R.string.syncNotificationTitle), posted(5043).title())
        assertEquals(context.getString(R.string.cloud_sync_completed_title), posted(10).title())
        // The project's state reaches the screen's stream after the work's end.
        await("the project's state idle again") {
            (states.values().lastOrNull() as? CloudSyncManager.Response)?.projectSyncState == SyncPhase.IdlePhase.INSTANCE
        }
        val last = states.values().last() as CloudSyncManager.Response
        assertEquals(SyncPhase.IdlePhase.INSTANCE, last.projectSyncState)
        assertEquals(ResourceId.LocalId(7), last.localId)
        assertEquals(ResourceId.RemoteId("p-1"), last.remoteId)
    }
}
