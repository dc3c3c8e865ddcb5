/*
 * Builds the SDK and its repository facade against a CloudStandIn through the app's module, then
 * checks what syncAllProjects reports for the signed-in account. One test uses three projects: one
 * added locally, one posted straight to the cloud with app id talsania, and one posted with
 * another app id. Each comes back as a different SyncStatus subtype. The other test adds the
 * account to a project's admin-users container and removes it again, and the list empties both
 * when the cloud is asked and when it is not. RemotePolicy decides whether the cloud is consulted.
 */
package com.rensabex.talsania.iot.backup.changes

import app.di2.DatabaseModule
import app.di2.TalsaNiaModule
import app.model3.SyncStatus
import app.repository2.TalsaNiaRepository
import com.rensabex.data.db.DatabaseContainer
import com.rensabex.talsania.app.featureflags.BuildVariantAccountFeatureFlagProvider
import com.rensabex.talsania.core.data.RegistrationStatus
import com.rensabex.talsania.core.data.RemotePolicy
import com.rensabex.talsania.sdk.TalsaNia
import dagger.internal.DoubleCheck
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudStandIn
import standin.cloud.Json
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The sync state of each project of the signed-in account, as the SDK's change tracker works it
 * out from the project store and the online backup of the cloud stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProjectSyncStateTest {
    /**
     * Started for each test instance; tearDown clears the URL property and closes it.
     */
    private val cloud = CloudStandIn().start().pointAppHere()
    private val module = TalsaNiaModule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * let evaluates its receiver first, so the keystore is installed before provideTalsaNia runs;
     * the installed value itself is ignored.
     */
    private val sdk: TalsaNia = AndroidKeyStoreStandIn.install().let { module.provideTalsaNia(app) }
    /**
     * The flag provider and the facade need each other, so the provider gets a DoubleCheck.lazy
     * over a lateinit var that is read only when first used.
     */
    private val repository: TalsaNiaRepository = run {
        lateinit var facade: TalsaNiaRepository
        val featureFlags = BuildVariantAccountFeatureFlagProvider(
            DoubleCheck.lazy { facade },
            DatabaseModule().provideAccountFeatureFlagRepository(DatabaseContainer(app)),
        )
        // Assigned before anything asks the lazy for its value; reading it earlier would throw
        // UninitializedPropertyAccessException.
        facade = module.provideTalsaNiaFacade(sdk, featureFlags)
        facade
    }

    @After
    fun tearDown() {
        System.clearProperty(CloudStandIn.URL_PROPERTY)
        cloud.close()
    }

    /** Backs a project up as another install of an app would: straight to the cloud's instances. */
    private fun backedUpElsewhere(email: String, name: String, appId: String) {
        val http = HttpClient.newHttpClient()
        // Posts JSON, adds a bearer header only when a token is given, and returns the body text
        // without checking the status.
        fun post(path: String, body: String, token: String? = null): String = http.send(
            HttpRequest.newBuilder(URI(cloud.url + path)).POST(HttpRequest.BodyPublishers.ofString(body))
                .header("Content-Type", "application/json")
                .apply { token?.let { header("Authorization", "Bearer $it") } }.build(),
            HttpResponse.BodyHandlers.ofString(),
        ).body()
        // The password must be the one set at registration in the tests; !! fails the test if the
        // reply holds no accessToken.
        val token = Regex("\"accessToken\"\\s*:\\s*\"([^\"]+)\"")
            .find(post("v2/aam/users/$email/login", """{"password":"first-pass","accountId":"x"}"""))!!.groupValues[1]
        // The metadata's app-id decides how syncAllProjects classifies the instance, and its
        // location shows up as the remote's description.
        post(
            "instances",
            """{"description":"","layout":"mcsa-layout","name":"$name","metadata":""" +
                """{"project-name":"$name","project-id":"$name","app-id":"$appId","location":"roof"}}""",
            token,
        )
    }

    @Test
    fun projectsAreLocalRemoteOrFromAnotherApp() = runBlocking {
        val email = "sam@example.org"
        // A new address answers VERIFY; verifying with the code the cloud last recorded sets the
        // password that backedUpElsewhere logs in with.
        assertEquals(RegistrationStatus.VERIFY, repository.registerUser(email))
        repository.updateRegistration(RegistrationStatus.VERIFY, email, "first-pass", cloud.lastCode(email))
        // Stored locally only, not uploaded.
        repository.addProject("Office", "second floor")
        backedUpElsewhere(email, "Depot", "talsania")
        backedUpElsewhere(email, "Garage", "another app")

        val states = sdk.syncAllProjects(RemotePolicy.ALWAYS).execute()

        // Each state becomes a string and the list is sorted, so the check ignores the order
        // syncAllProjects returns.
        val described = states.map {
            when (it) {
                is SyncStatus.LocalProject -> "local ${it.local.name}"
                is SyncStatus.RemoteProject -> "remote ${it.remote.name} (${it.remote.description})"
                is SyncStatus.ProjectFromIncompatibleAppPresentRemotely -> "remote ${it.remote.name} of ${it.sourceAppId}"
                else -> it.toString()
            }
        }.sorted()
        // Depot, with app id talsania, is a remote project described as roof; Garage is from an
        // incompatible app; Office is local.
        assertEquals(listOf("local Office", "remote Depot (roof)", "remote Garage of another app"), described)
        // Without asking the cloud again, the local project alone is known.
        assertEquals(listOf("Office"), sdk.syncAllProjects(RemotePolicy.NEVER).execute().map { (it as SyncStatus.LocalProject).local.name })
    }

    @Test
    fun aProjectNoLongerSharedWithTheAccountIsNoLongerListed() = runBlocking {
        val email = "max@example.org"
        repository.registerUser(email)
        repository.updateRegistration(RegistrationStatus.VERIFY, email, "first-pass", cloud.lastCode(email))
        // The project belongs to a different account, so this account reaches it only through the
        // admin-users container.
        val owner = "ivo@example.org"
        // cloud.send acts as the owner; the id field of the reply names the new instance.
        val depot = Json.parse(cloud.send(owner, "POST", "instances", Json.obj("name" to "Depot", "layout" to "mcsa-layout",
            "metadata" to Json.Raw("""{"project-name":"Depot","project-id":"depot","app-id":"talsania"}""")))
            .body!!).string("id")!!
        // The same body both adds this account to the instance's admin-users container and removes
        // it.
        val access = Json.obj("container" to mapOf("instance" to mapOf("id" to depot), "name" to "admin-users"), "members" to listOf(email))
        cloud.send(owner, "PUT", "instances/$depot/containers/members/add", access)
        assertEquals(listOf("Depot"), sdk.syncAllProjects(RemotePolicy.ALWAYS).execute().map { (it as SyncStatus.RemoteProject).remote.name })

        cloud.send(owner, "PUT", "instances/$depot/containers/members/remove", access)
        // After removal, asking the cloud returns no states at all.
        assertEquals(emptyList<SyncStatus>(), sdk.syncAllProjects(RemotePolicy.ALWAYS).execute())
        // Read from what the tracker keeps, the project taken back is gone too.
        assertEquals(emptyList<SyncStatus>(), sdk.syncAllProjects(RemotePolicy.IF_NEEDED).execute())
    }
}
