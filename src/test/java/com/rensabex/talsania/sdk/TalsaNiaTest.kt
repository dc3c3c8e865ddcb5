package com.rensabex.talsania.sdk

import app.di2.DatabaseModule
import app.di2.TalsaNiaModule
import app.model3.asLocalIdOrThrow
import app.repository2.TalsaNiaRepository
import com.rensabex.data.db.DatabaseContainer
import com.rensabex.talsania.app.featureflags.BuildVariantAccountFeatureFlagProvider
import com.rensabex.talsania.core.data.AccountDeletionMode
import com.rensabex.talsania.core.data.RegistrationStatus
import dagger.internal.DoubleCheck
import java.io.ByteArrayInputStream
import java.io.File
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudStandIn
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The SDK as TalsaNiaModule builds it from the app's context (project database, cloud client),
 * reached through the repository facade the screens call, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TalsaNiaTest {
    private val cloud = CloudStandIn().start().pointAppHere()
    private val repository: TalsaNiaRepository = AndroidKeyStoreStandIn.install().let {
        val app = RuntimeEnvironment.getApplication()
        val module = TalsaNiaModule()
        lateinit var facade: TalsaNiaRepository
        val featureFlags = BuildVariantAccountFeatureFlagProvider(
            DoubleCheck.lazy { facade },
            DatabaseModule().provideProjectDao(DatabaseContainer(app)),
        )
        facade = module.provideTalsaNiaFacade(module.provideTalsaNia(app), featureFlags)
        facade
    }

    @After
    fun tearDown() {
        System.clearProperty(CloudStandIn.URL_PROPERTY)
        cloud.close()
    }

    private suspend fun signUp(email: String) {
        assertEquals(RegistrationStatus.VERIFY, repository.sendInvitation(email))
        repository.updateRegistration(RegistrationStatus.VERIFY, email, "first-pass", cloud.lastCode(email))
    }

    @Test
    fun signingUpWithTheMailedCodeSignsTheAccountIn() = runBlocking {
        signUp("ann@example.org")

        assertEquals("ann@example.org", repository.loadProfile().account?.email)
        assertEquals(listOf("ann@example.org"), repository.loadAccounts().map { it.email })
    }

    @Test
    fun deletedAccountIsGoneHereAndInTheCloud() = runBlocking {
        signUp("eve@example.org")

        repository.deleteAccount(AccountDeletionMode.REMOTE_AND_LOCAL)

        assertEquals(emptyList<String>(), repository.loadAccounts().map { it.email })
        assertEquals(null, repository.loadProfile().account)
        // The cloud treats the address as new again: sign-up, not password recovery.
        assertEquals(RegistrationStatus.VERIFY, repository.sendInvitation("eve@example.org"))
    }

    @Test
    fun userInfoNamesTheAccountAndKeepsItsPicture() = runBlocking {
        signUp("cleo@example.org")

        val account = repository.updateAccount("cleo@example.org", "Cleo", ByteArrayInputStream(byteArrayOf(1, 2, 3)))

        assertEquals("Cleo", repository.loadProfile().account?.displayName)
        assertArrayEquals(byteArrayOf(1, 2, 3), File(URI(requireNotNull(account.avatarResourceUri))).readBytes())
    }

    @Test
    fun createdProjectIsListedAndRenamed() = runBlocking {
        signUp("bob@example.org")

        val project = repository.addProject("Office", "second floor")
        assertEquals(listOf("Office"), repository.loadAllDevices().map { it.name })

        repository.updateProject(project.id.asLocalIdOrThrow(), "Office", "Head office", "all floors")
        assertEquals("Head office", repository.loadProjectById(project.id.asLocalIdOrThrow()).name)
    }

    @Test
    fun groupAddedToAProjectIsListedWithItsNetworkNotYetKnown() = runBlocking {
        signUp("dan@example.org")
        val project = repository.addProject("Warehouse", null).id.asLocalIdOrThrow()

        val group = repository.createProject(project, "Hall A")

        assertEquals(listOf("Hall A"), repository.loadProjectDevicesC(project).map { it.name })
        assertEquals(-1L, repository.loadGroupById(group.groupId).params.networkChannel)
    }
}
