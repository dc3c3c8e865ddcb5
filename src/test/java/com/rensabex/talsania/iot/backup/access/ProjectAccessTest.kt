/*
 * Signs two accounts in against a CloudStandIn and has one of them create a project. It then
 * drives IotProjectAccessor to share that project with the other account and to take the access
 * back. In signedIn, one credentials object serves ApiClient as both CallProvider and
 * StatusCallback, so tokens it reports feed into later requests. The test checks the admin's
 * project list before and after, what the ContainerStore callback received, and the accessor's own
 * member listing. The URL property, the cloud and the thread pool are released after each test.
 */
package com.rensabex.talsania.iot.backup.access

import app.api.ApiClient
import assets.AssetSourceImpl
import com.rensabex.crypto.KeyStoreCryptography
import app.api.ApiConfiguration
import app.api.NetworkCall
import app.api.NetworkTask
import app.model3.AccessCredentials
import app.model3.CallProvider
import app.model3.RemoteService
import app.model3.ResourceId
import app.model3.StatusCallback
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.RegistrationStatus
import com.rensabex.talsania.core.data.RemotePolicy
import com.rensabex.talsania.room.internal.RoomPipe
import com.rensabex.talsania.sdk.mappings.iaready.DeviceIaReadyVersionProvider
import java.util.concurrent.Executors
import javax.crypto.KeyGenerator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudStandIn

/**
 * Sharing a backed-up project with other administrators and taking it back, through the project
 * accessor and the app's cloud client against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProjectAccessTest {
    /**
     * Started for each test instance before signedIn reads ApiConfiguration.cloudUrl(); tearDown
     * closes it.
     */
    private val cloud = CloudStandIn().start().pointAppHere()
    /**
     * Runs the NetworkCall tasks that hand out credentials; shut down in tearDown.
     */
    private val executor = Executors.newCachedThreadPool()

    private fun signedIn(email: String): RemoteService {
        // Both tokens start null, so the first credentials carry only the address and password.
        var tokens: Pair<String?, String?> = null to null
        val credentials = object : CallProvider, StatusCallback {
            // The task reads tokens when it runs, so it picks up whatever report() stored last.
            override fun get(): Call<AccessCredentials> =
                NetworkCall(executor, NetworkTask { AccessCredentials(email, "secret-1", tokens.first, tokens.second) })

            override fun report(first: String, second: String) {
                tokens = first to second
            }
        }
        val url = ApiConfiguration.cloudUrl()
        val client: RemoteService = ApiClient(
            ApiConfiguration(url, url, "talsania-app", "talsania-mail-code", url, "2000000020", url, url, "mcsa-layout"),
            credentials, credentials, emptyList<okhttp3.Interceptor>()
        )
        // Register, verify with the code the cloud last recorded for this address, then log in;
        // login's tokens are stored so later requests carry them.
        client.registerUser(email).execute()
        client.verifyRegistration(RegistrationStatus.VERIFY, email, "secret-1", cloud.lastCode(email)).execute()
        client.login(email, "secret-1").execute().let { tokens = it.accessToken to it.refreshToken }
        return client
    }

    @After
    fun tearDown() {
        // Clears the URL property before closing the cloud it points to.
        System.clearProperty(CloudStandIn.URL_PROPERTY)
        cloud.close()
        executor.shutdownNow()
    }

    @Test
    fun sharedAdministratorSeesTheProjectUntilAccessIsRestricted() {
        val owner = signedIn("owner@example.org")
        val admin = signedIn("admin@example.org")
        // The owner's client creates the project and is the one handed to the accessor.
        val project = owner.createProject("Office", """{"project-name":"Office"}""").execute()
        val context = RuntimeEnvironment.getApplication()
        // A PKCS12 keystore whose key is generated as 256-bit AES when needed, for the RoomPipe's
        // project store.
        val keys = KeyStoreCryptography("PKCS12", "project", { KeyGenerator.getInstance("AES").apply { init(256) }.generateKey() })
        // Every list passed to onAccessChanged, in call order; += adds each list as one element.
        val stored = mutableListOf<List<Any?>>()
        val accessor = IotProjectAccessor(
            RoomPipe(context, keys, DeviceIaReadyVersionProvider(AssetSourceImpl(context))),
            owner,
            object : IotProjectAccessor.ContainerStore {
                override fun onAccessChanged(projectId: ResourceId.RemoteId, accountsThatHaveAccess: List<Any?>) {
                    stored += accountsThatHaveAccess
                }
            }
        )
        val remoteId = ResourceId.RemoteId(project.id)

        // shareAccess answers with the accounts that now have access, and the admin then sees the
        // project's id.
        assertEquals(listOf("admin@example.org"), accessor.shareAccess(remoteId, listOf("admin@example.org")).execute())
        assertEquals(listOf(project.id), admin.loadAllProjects().execute())

        // After the restriction, the accessor lists no one.
        assertEquals(emptyList<Any?>(), accessor.restrictAccess(remoteId, listOf("admin@example.org")).execute())
        // Exactly one entry, an empty list: shareAccess did not call onAccessChanged, but
        // restrictAccess did.
        assertEquals(listOf(emptyList<Any?>()), stored)
        // A read that asks the cloud with RemotePolicy.ALWAYS agrees, and the admin's own list is
        // empty.
        assertEquals(emptyList<Any?>(), accessor.all(remoteId, RemotePolicy.ALWAYS).execute())
        assertEquals(emptyList<String>(), admin.loadAllProjects().execute())
    }
}
