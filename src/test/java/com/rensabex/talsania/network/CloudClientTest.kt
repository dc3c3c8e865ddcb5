/*
 * Exercises ApiClient, the app's RemoteService, against a CloudStandIn whose clock the test
 * controls. It covers sign-up and recovery, token refresh, the project tree and its eTag check,
 * request batches, error mapping, account deletion, the device registry, the scheme catalogue and
 * cancelling a NetworkCall. StoredCredentials is both the CallProvider the client asks for
 * credentials and the StatusCallback it reports tokens to, so each report changes what the next
 * request sends. signedIn registers, verifies with cloud.lastCode and logs in before a test uses
 * the client. Failures are matched anywhere in the cause chain.
 */
package com.rensabex.talsania.network

import app.api.ApiClient
import app.api.ApiConfiguration
import app.api.NetworkCall
import app.api.NetworkTask
import app.model3.AccessCredentials
import app.model3.CallProvider
import app.model3.ContainerDefinition
import app.model3.DeviceAlias
import app.model3.DeviceSchemeValues
import app.model3.DeviceValueEntry
import app.model3.NodeScope
import app.model3.NodeTree
import app.model3.Place
import app.model3.RemoteService
import app.model3.SchemeDefinition
import app.model3.StatusCallback
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.PreconditionException
import com.rensabex.talsania.core.data.AccountNotFoundException
import com.rensabex.talsania.core.data.CreateDeviceDataError
import com.rensabex.talsania.core.data.RegistrationStatus
import com.rensabex.talsania.core.data.UnauthorizedRequestException
import java.io.IOException
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.cloud.CloudStandIn

/**
 * The cloud jobs through the app's own client (ApiClient and its pipes) against the cloud stand-in.
 * OkHttp runs in the app's Android environment, where it finds the security providers it has there.
 */
@RunWith(RobolectricTestRunner::class)
class CloudClientTest {
    /**
     * The cloud reads its time from here, so advancing it expires tokens without waiting.
     */
    private val now = AtomicLong(System.currentTimeMillis())
    /**
     * Tokens live 60 s on that clock; the service-account key matches the id ApiConfiguration
     * passes below, and APP_SCHEMES supplies the catalogue files.
     */
    private val cloud = CloudStandIn(
        clock = now::get,
        tokenLifetimeMillis = 60_000,
        serviceAccounts = mapOf("2000000020" to "YOUR_SECRET"),
        schemesDir = CloudStandIn.APP_SCHEMES
    ).start().pointAppHere()
    private val executor = Executors.newCachedThreadPool()

    /** What the app keeps for the signed-in account: its password and the last tokens reported. */
    private inner class StoredCredentials(val email: String, var password: String) : CallProvider, StatusCallback {
        // Volatile because the client's executor threads and the test thread both read and write
        // these.
        @Volatile var accessToken: String? = null
        @Volatile var refreshToken: String? = null
        // Each reported access token, in order; only report() fills it.
        val reported = CopyOnWriteArrayList<String>()

        // The credentials are built when the task runs, so they carry the tokens reported last.
        override fun get(): Call<AccessCredentials> =
            NetworkCall(executor, NetworkTask { AccessCredentials(email, password, accessToken, refreshToken) })

        override fun report(first: String, second: String) {
            accessToken = first
            refreshToken = second
            reported += first
        }
    }

    /**
     * Each client uses this one credentials object in both roles and adds no OkHttp interceptors.
     */
    private fun clientFor(credentials: StoredCredentials): RemoteService = ApiConfiguration.cloudUrl().let { url ->
        ApiClient(
            ApiConfiguration(url, url, "talsania-app", "talsania-mail-code", url, "2000000020", url, url, "mcsa-layout"),
            credentials,
            credentials,
            emptyList<okhttp3.Interceptor>()
        )
    }

    /** Registers [email] with the code the stand-in sends and signs in, as the account screens do. */
    private fun signedIn(email: String, password: String = "secret-1"): Pair<RemoteService, StoredCredentials> {
        val credentials = StoredCredentials(email, password)
        val client = clientFor(credentials)
        client.registerUser(email).execute()
        client.verifyRegistration(RegistrationStatus.VERIFY, email, password, cloud.lastCode(email)).execute()
        val tokens = client.login(email, password).execute()
        // Stored here so the first requests after login carry the tokens.
        credentials.accessToken = tokens.accessToken
        credentials.refreshToken = tokens.refreshToken
        return client to credentials
    }

    /**
     * Walks the cause chain, stopping at a null cause or one that points back to itself, so a
     * self-referencing exception cannot loop.
     */
    private fun Throwable.causes() = generateSequence(this) { it.cause?.takeIf { c -> c !== it } }

    /**
     * Passes only if block throws something with a T in its chain; fail()'s AssertionError is
     * caught too, but it has no T, so assertTrue then fails.
     */
    private inline fun <reified T : Throwable> assertFailsWithCause(block: () -> Unit) {
        try {
            block()
            fail("expected ${T::class.java.simpleName}")
        } catch (e: Throwable) {
            assertTrue("$e", e.causes().any { it is T })
        }
    }

    @After
    fun tearDown() {
        System.clearProperty(CloudStandIn.URL_PROPERTY)
        cloud.close()
        executor.shutdownNow()
    }

    @Test
    fun newAccountIsRegisteredWithTheMailedCodeAndAKnownAddressGoesToRecovery() {
        val credentials = StoredCredentials("ann@example.org", "first-pass")
        val client = clientFor(credentials)

        // A new address answers VERIFY, and the cloud records a code for lastCode.
        assertEquals(RegistrationStatus.VERIFY, client.registerUser("ann@example.org").execute())
        client.verifyRegistration(RegistrationStatus.VERIFY, "ann@example.org", "first-pass", cloud.lastCode("ann@example.org")).execute()
        assertTrue(client.login("ann@example.org", "first-pass").execute().accessToken.isNotEmpty())

        // Signing up again with the same address starts password recovery instead.
        assertEquals(RegistrationStatus.RECOVER, client.registerUser("ann@example.org").execute())
        // The new password holds only after verifying the fresh code under RECOVER; login then
        // accepts it.
        client.verifyRegistration(RegistrationStatus.RECOVER, "ann@example.org", "second-pass", cloud.lastCode("ann@example.org")).execute()
        assertTrue(client.login("ann@example.org", "second-pass").execute().refreshToken.isNotEmpty())
    }

    @Test
    fun expiredAccessTokenIsRefreshedWithTheRefreshToken() {
        val (client, credentials) = signedIn("bob@example.org")
        // reported.last() below succeeds only because this request already made the client report
        // tokens, since login's pair was stored by hand.
        assertEquals(emptyList<String>(), client.loadAllProjects().execute())
        val first = credentials.reported.last()

        // 61 s passes the 60 s lifetime, so the next request meets an expired access token.
        now.addAndGet(61_000)
        assertEquals(emptyList<String>(), client.loadAllProjects().execute())

        // A different access token was reported, and the log shows the refresh endpoint answered
        // 200.
        assertNotEquals(first, credentials.reported.last())
        assertTrue(cloud.log.any { it.startsWith("POST /v2/aam/users/bob@example.org/login/refresh -> 200") })
    }

    @Test
    fun projectTreeIsUploadedAndDownloadedAndAStaleETagIsRefused() {
        val (client, _) = signedIn("cleo@example.org")
        // The metadata is read back unchanged from the tree below.
        val created = client.createProject("Office", """{"project-name":"Office","group-count":"1"}""").execute()
        val project = Place.Project(created.id, created.eTag, created.location, "Office", syncedAt = Date(), syncedBy = null)
        val group = client.createGroup(project, "Floor 1", """{"group-name":"Floor 1"}""").execute()
        val zone = client.createZone(project, NodeScope.GroupScope(group.id, null), "Desk", """{"zone-name":"Desk"}""").execute()

        // The lights of the zone go up in one batch: the device is added, then the container read.
        val batch = client.createBatchRemotePipe(null)
        val container = ContainerDefinition(zone.id, "bg-led-device-container")
        val device = UUID.randomUUID().toString()
        val added = executor.submit<Unit> { batch.addDeviceToContainer(created.id, container, device).execute() }
        // Polls the queued count every 10 ms and gives up after 3,000 rounds, about 30 s.
        val queued = { n: Int -> var rounds = 3_000; while (batch.subscribable.count < n) { check(rounds-- > 0) { "waited for $n requests in the batch" }; Thread.sleep(10) } }
        // Waiting for the add before submitting the read fixes their order in the batch.
        queued(1)
        val members = executor.submit<List<String>> { batch.loadContainer(created.id, container).execute().members }
        queued(2)
        // Sends the queued requests together; only then do both futures complete.
        batch.subscribable.load().execute()
        added.get()
        assertEquals(listOf(device), members.get())

        val tree: NodeTree = client.fetchProjectTree(created.id).execute()
        assertEquals("Office", tree.name)
        assertEquals("""{"project-name":"Office","group-count":"1"}""", tree.metadata)
        val floor = tree.children.single() as NodeTree
        assertEquals("Floor 1" to "Desk", floor.name to (floor.children.single() as NodeTree).name)

        // Both updates send project's original eTag: the first is accepted, the repeat is refused
        // as stale, and the first update stays.
        client.updateProjectMetadata(project, """{"project-name":"Office 2"}""").execute()
        assertFailsWithCause<PreconditionException> {
            client.updateProjectMetadata(project, """{"project-name":"Office 3"}""").execute()
        }
        assertEquals("""{"project-name":"Office 2"}""", client.getProject(created.id).execute().metadata)
    }

    @Test
    fun aBatchThatCannotBeSentFailsTheCallsWaitingInIt() {
        val (client, _) = signedIn("hal@example.org")
        val created = client.createProject("Hall", """{"project-name":"Hall"}""").execute()
        val batch = client.createBatchRemotePipe(null)
        val container = ContainerDefinition(created.id, "bg-led-device-container")
        // One read waits in the batch on an executor thread.
        val members = executor.submit<List<String>> { batch.loadContainer(created.id, container).execute().members }
        var rounds = 3_000
        while (batch.subscribable.count < 1) { check(rounds-- > 0) { "waited for the request in the batch" }; Thread.sleep(10) }

        // The cloud is gone when the batch is sent, as when the network drops.
        cloud.close()
        // The send fails, and the waiting call must fail as well rather than hang; the 10 s
        // timeout bounds the wait.
        assertTrue(runCatching { batch.subscribable.load().execute() }.isFailure)
        try {
            members.get(10, TimeUnit.SECONDS)
            fail("a call of a batch that could not be sent has no answer")
        } catch (e: ExecutionException) {
        }
    }

    @Test
    fun unknownAddressAndWrongPasswordBecomeTheAppsOwnErrors() {
        // The account exists, so the wrong-password case below concerns a known address.
        val (_, _) = signedIn("dan@example.org", "right-pass")

        val unknown = StoredCredentials("nobody@example.org", "any")
        // An unknown address maps to AccountNotFoundException, and a known address with a wrong
        // password maps to UnauthorizedRequestException.
        assertFailsWithCause<AccountNotFoundException> { clientFor(unknown).loadAllProjects().execute() }

        val wrong = StoredCredentials("dan@example.org", "wrong-pass")
        assertFailsWithCause<UnauthorizedRequestException> { clientFor(wrong).loadAllProjects().execute() }
    }

    @Test
    fun deletedAccountCanNoLongerSignIn() {
        val (client, credentials) = signedIn("eve@example.org")
        // Afterwards a fresh client with the same address and password gets the same error as an
        // unknown address.
        client.deleteCurrentlyLoggedInAccount().execute()
        assertFailsWithCause<AccountNotFoundException> { clientFor(StoredCredentials(credentials.email, credentials.password)).loadAllProjects().execute() }
    }

    @Test
    fun deviceDataIsStoredReadAndTypedInTheRegistry() {
        val (client, _) = signedIn("finn@example.org")
        val device = UUID.randomUUID().toString()
        val scheme = DeviceAlias("led", "dimmable", "2")
        val values = listOf(DeviceSchemeValues(scheme, mapOf("UserDefinedName" to DeviceValueEntry("Desk lamp")), 1))

        client.createSchemeValues(device, values).execute()
        // The scheme is there already, so creating it again fails the whole upload.
        assertFailsWithCause<CreateDeviceDataError> { client.createSchemeValues(device, values).execute() }
        // The update replaces the stored name value.
        client.updateSchemeValues(device, listOf(DeviceSchemeValues(scheme, mapOf("UserDefinedName" to DeviceValueEntry("Hall")), 2))).execute()
        client.updateDeviceType(device, DeviceAlias(null, "", null), DeviceAlias("led", "dimmable", "3")).execute()

        // readDevice returns the type set last and the single stored scheme with the updated
        // value.
        val read = client.readDevice(device).execute()
        assertEquals(DeviceAlias("led", "dimmable", "3"), read.type)
        val stored = read.schemes.single() as DeviceSchemeValues<*>
        assertEquals(scheme to mapOf("UserDefinedName" to DeviceValueEntry("Hall")), stored.scheme to stored.data)
    }

    @Test
    fun schemeCatalogueIsLoadedWithTheServiceAccount() {
        val (client, _) = signedIn("gus@example.org")
        // The catalogue matches the file in APP_SCHEMES byte for byte; use closes the stream after
        // reading.
        val supported = client.loadSupportedDevices().execute().use { it.readBytes().decodeToString() }
        assertEquals(CloudStandIn.APP_SCHEMES.resolve("supported-devices.json").readText(), supported)
        // With no firmware version, the device file named after the given device number is served.
        val device = client.loadDeviceTypeScheme(SchemeDefinition("929002500101", null)).execute().use { it.readBytes().decodeToString() }
        assertEquals(CloudStandIn.APP_SCHEMES.resolve("devices/929002500101.json").readText(), device)
    }

    @Test
    fun aCancelFromAnotherThreadEndsAnExecuteStillWaitingForItsAnswer() {
        // The task spins until answered is set, so the call has no answer until the finally block.
        val answered = AtomicBoolean()
        // a request whose answer is slow to come, as a sign-in over a poor network
        val call = NetworkCall<String>(executor, NetworkTask { while (!answered.get()) Thread.yield(); "late" })
        // execute() runs on another thread and returns what it threw, or null.
        val waiting = executor.submit<Throwable?> { runCatching { call.execute() }.exceptionOrNull() }
        // Waits until execute() has started, so the cancel hits a call that is still waiting.
        while (!call.isExecuted) Thread.sleep(10)

        // Cancelling must make the waiting execute() throw an IOException within 10 s.
        call.cancel()
        try {
            assertTrue(waiting.get(10, TimeUnit.SECONDS) is IOException)
        } finally {
            // Frees the spinning task whatever the outcome, so it stops occupying a pool thread.
            answered.set(true)
        }
    }
}
