/*
 * Tests the splash, log-in, load-projects, user-info and foreground-return logic with the real
 * log-in and update use cases, over a repository built as a dynamic proxy. The proxy logs each
 * member name it is asked for in calls and answers from the per-test answers map. So a test sets
 * answers, such as createAccount throwing UnauthorizedRequestException, and then checks the
 * emitted event and the exact order of repository calls. The feature-source proxy keeps one
 * backupOn flag that splash routing reads and user-info registration writes. Every action is
 * followed by idle(), so work posted to the main looper finishes before the asserts.
 */
package com.rensabex.talsania.ui.onboarding

import android.os.Looper
import app.account2.AccountDeletionService
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.account.AccountErrorSink
import app.features.PerAccountFeatureSource
import app.i18n.ConfigurationManager
import app.model2.StartupNavigator
import app.model3.Account
import app.model3.State
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.components.models.AccountException
import com.rensabex.talsania.components.observers.DefaultAccountStateLifecycleObserver
import com.rensabex.talsania.components.usecase.DefaultLoginUseCase
import com.rensabex.talsania.components.usecase.DefaultUpdateAccountUseCase
import com.rensabex.talsania.data.models.Feature
import com.rensabex.talsania.core.data.AccountDeletionMode
import com.rensabex.talsania.core.data.AccountNotFoundException
import com.rensabex.talsania.core.data.UnauthorizedRequestException
import com.rensabex.talsania.ui.cloudsync.loadprojects.LoadProjectsNavigation
import com.rensabex.talsania.ui.cloudsync.loadprojects.LoadProjectsViewModel
import com.rensabex.talsania.ui.login.LoginEffect
import com.rensabex.talsania.ui.login.LoginState
import com.rensabex.talsania.ui.login.LoginViewModel
import com.rensabex.talsania.ui.registration.userinfo.UserInfoInputs
import com.rensabex.talsania.ui.registration.userinfo.UserInfoRegistrationEvent
import com.rensabex.talsania.ui.registration.userinfo.UserInfoRegistrationViewModel
import com.rensabex.talsania.ui.splash.SplashEvent
import com.rensabex.talsania.ui.splash.SplashViewModel
import android.net.Uri
import app.userinfo.UserInfoRegistrationArgs
import java.io.ByteArrayInputStream
import java.lang.reflect.Proxy
import java.time.Duration
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.flow.FlowCollector
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.Refresher
import repository.SingleEnergyFetcher

/**
 * Start-up routing, log-in and load-projects: the view models with the app's own log-in use case,
 * the repository answering as the cloud would.
 */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    /**
     * Names of the repository members called, in call order. Tests compare the whole list, so one
     * extra or reordered call fails them.
     */
    private val calls = mutableListOf<String>()
    /**
     * Keyed by member name and handed the call's full argument list, including the trailing
     * continuation on suspend members. A member with no entry answers Unit.
     */
    private val answers = mutableMapOf<String, (List<Any?>) -> Any?>()

    /** Answers each suspend member from [answers]; a thrown answer resumes the caller with it. */
    private val repository = Proxy.newProxyInstance(
        TalsaNiaRepository::class.java.classLoader, arrayOf(TalsaNiaRepository::class.java)
    ) { _, method, args ->
        calls += method.name
        // A suspend member receives its Continuation as its last argument. On any other call the
        // safe cast yields null, and the member is answered directly.
        val continuation = args.orEmpty().lastOrNull() as? Continuation<Any?>
        // runCatching turns a thrown answer into a failed Result, so the exception reaches the
        // caller as the call's outcome. An answer of null is replaced by Unit.
        val answer = runCatching { answers[method.name]?.invoke(args.orEmpty().toList()) ?: Unit }
        // A suspend call returns COROUTINE_SUSPENDED and is resumed through the intercepted
        // continuation, so its result is dispatched rather than delivered inside the proxy
        // handler.
        if (continuation == null) answer.getOrThrow()
        else COROUTINE_SUSPENDED.also { continuation.intercepted().resumeWith(answer) }
    } as TalsaNiaRepository

    /**
     * Gains one entry per Refresher.logOut that the log-in use case makes. The splash and
     * foreground tests each expect exactly one.
     */
    private val loggedOut = mutableListOf<Unit>()
    /**
     * Every ConfigurationManager member answers Unit.
     */
    private val configuration =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigurationManager::class.java)) { _, _, _ -> Unit } as ConfigurationManager
    private val login = DefaultLoginUseCase(
        repository,
        configuration,
        object : Refresher { override suspend fun logOut() { loggedOut += Unit } },
    )
    /**
     * Only a setFeatureEnableState call changes this through the proxy: it becomes true when
     * ONLINE_BACKUP is set to true, and false for any other feature or value. The splash test also
     * sets it directly.
     */
    private var backupOn = false
    /**
     * Members other than setFeatureEnableState all answer the current backupOn.
     */
    private val features = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(PerAccountFeatureSource::class.java)
    ) { _, method, args ->
        if (method.name == "setFeatureEnableState") Unit.also { backupOn = args[0] == Feature.PerAccount.ONLINE_BACKUP && args[1] == true }
        else backupOn
    } as PerAccountFeatureSource
    /**
     * A fixed StartupNavigator(false, true). The load-projects test expects
     * NavigateToDashboard(false, true) from exactly these two values.
     */
    private val states = object : SingleEnergyFetcher {
        override suspend fun calculateProjectsStates() = StartupNavigator(false, true)
    }

    /**
     * Has a display name. Copies with displayName = null stand for an account whose user info is
     * missing.
     */
    private val ann = Account(7, "ann@example.org", null, "Ann")

    /**
     * Runs main-looper tasks due within two seconds of fake time, which covers delayed as well as
     * posted work.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * A new view model per call, so each route is decided afresh from the current answers and
     * backupOn. The result is the data held in its state after idling.
     */
    private fun splash(): Any? {
        val viewModel = SplashViewModel(RuntimeEnvironment.getApplication(), repository, states, features, login) { false }
        return viewModel.started().first.also { idle() }.stateLiveData.value!!.data
    }

    @Test
    fun splashRoutesByTheStoredAccountAndTheLogIn() {
        answers["loadProfile"] = { State() }
        answers["loadAccounts"] = { emptyList<Account>() }
        assertEquals(SplashEvent.NavigateToAccountCreate(false, null), splash())
        answers["loadAccounts"] = { listOf(ann) }
        assertEquals(SplashEvent.NoNavigation, splash())

        answers["loadProfile"] = { State(account = ann) }
        answers["createAccount"] = { State(account = ann) }
        // With backup off, the dashboard flags read (true, false). Turning backup on below flips
        // them to (false, true).
        assertEquals(SplashEvent.NavigateToDashboard(true, false), splash())
        backupOn = true
        assertEquals(SplashEvent.NavigateToDashboard(false, true), splash())
        // A logged-in account with no display name is sent to account creation with its e-mail
        // filled in.
        answers["createAccount"] = { State(account = ann.copy(displayName = null)) }
        assertEquals(SplashEvent.NavigateToAccountCreate(true, "ann@example.org"), splash())

        // A refused log-in leads to no navigation and one log-out.
        answers["createAccount"] = { throw UnauthorizedRequestException() }
        assertEquals(SplashEvent.NoNavigation, splash())
        assertEquals(1, loggedOut.size)
    }

    @Test
    fun logInWithTheSelectedAccountOrAskForACodeWhenRefused() {
        // Bob has no display name, so the list below shows his e-mail in its place.
        answers["loadAccounts"] = { listOf(ann, Account(8, "bob@example.org", null, null)) }
        val (viewModel, events) = LoginViewModel(repository, login).started()
        fun state() = viewModel.stateLiveData.value!!.data as LoginState
        assertEquals(listOf("Ann", "bob@example.org"), state().accounts.value!!.accounts.map { it.displayName })
        assertEquals(false, state().submit.value!!.isEnabled)

        // With no account selected, submitting calls nothing beyond the initial loadAccounts.
        viewModel.onSubmitAction()
        idle()
        assertEquals(listOf("loadAccounts"), calls)
        viewModel.onAccountSelected(state().accounts.value!!.accounts[0])
        idle()
        assertEquals(true, state().submit.value!!.isEnabled)

        // When createAccount is refused, a password-reset request follows, and the user is sent to
        // code verification for the selected e-mail.
        answers["createAccount"] = { throw UnauthorizedRequestException() }
        viewModel.onSubmitAction()
        idle()
        assertEquals(listOf("loadAccounts", "createAccount", "requestPasswordReset"), calls)
        assertEquals(LoginEffect.NavigateToCodeVerification("ann@example.org"), events.removeAt(0))

        // Echoes back the account passed as the first argument, so the log-in succeeds.
        answers["createAccount"] = { (it[0] as Account).let { account -> State(account = account) } }
        viewModel.onSubmitAction()
        idle()
        // The verification effect was removed above, so Finish must be the only one left.
        assertEquals(LoginEffect.Finish, events.single())
    }

    @Test
    fun loadedProjectsLeadToTheDashboardOrToTheMissingUserInfo() {
        // Exactly one navigation is expected. The account with a name goes to the dashboard, and
        // the nameless copy goes to user creation with its e-mail.
        answers["loadProfile"] = { State(account = ann) }
        assertEquals(
            LoadProjectsNavigation.NavigateToDashboard(false, true),
            LoadProjectsViewModel(repository, states).started().second.single()
        )
        answers["loadProfile"] = { State(account = ann.copy(displayName = null)) }
        assertEquals(
            LoadProjectsNavigation.NavigateToUserCreate("ann@example.org"),
            LoadProjectsViewModel(repository, states).started().second.single()
        )
    }

    @Test
    fun backInTheForegroundTheAccountLogsInAgainOrIsDroppedWhenTheCloudNoLongerKnowsIt() {
        val deleted = mutableListOf<String>()
        val reported = mutableListOf<AccountException>()
        var online = true
        // The trailing lambda answers from online, so flipping that variable changes the
        // observer's connectivity check between returns.
        val observer = DefaultAccountStateLifecycleObserver(
            repository, login,
            object : AccountDeletionService {
                // Remote deletion does nothing here. Only local deletions are recorded.
                override suspend fun deleteCurrentLoggedInAccount(mode: AccountDeletionMode) = Unit
                override suspend fun deleteAccountLocally(accountName: String) { deleted += accountName }
            },
            object : AccountErrorSink {
                override fun reportException(exception: AccountException) { reported += exception }
                // Emits nothing. Reports are captured in reported instead.
                override suspend fun collect(collector: FlowCollector<AccountException>) = Unit
            },
        ) { online }
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        // A stop followed by a start stands for the app coming back from the background.
        fun backFromBackground() {
            observer.onStop(owner)
            observer.onStart(owner)
            idle()
        }
        answers["loadProfile"] = { State(account = ann) }
        answers["createAccount"] = { State(account = ann) }

        // A first start without a prior stop makes no repository call.
        observer.onStart(owner)
        idle()
        assertEquals(emptyList<String>(), calls)
        backFromBackground()
        assertEquals(listOf("loadProfile", "createAccount"), calls)
        // While offline, the profile is still loaded, but no log-in is attempted.
        online = false
        backFromBackground()
        assertEquals(listOf("loadProfile", "createAccount", "loadProfile"), calls)

        online = true
        // When the cloud no longer knows the account, it is deleted locally by its e-mail and
        // NotFound is reported.
        answers["createAccount"] = { throw AccountNotFoundException("ann@example.org") }
        backFromBackground()
        assertEquals(listOf("ann@example.org"), deleted)
        assertEquals(AccountException.NotFound, reported.removeAt(0))

        // A refused log-in reports AlreadyInUse, carrying the e-mail as its reason, and logs out
        // once.
        answers["createAccount"] = { throw UnauthorizedRequestException() }
        backFromBackground()
        assertEquals("ann@example.org", (reported.single() as AccountException.AlreadyInUse).reason)
        assertEquals(1, loggedOut.size)
    }

    @Test
    fun userInfoSavesTheTrimmedNameWithThePhotoThenTurnsBackupOnAndLoadsProjects() {
        val sent = mutableListOf<List<Any?>>()
        // Keeps the first three arguments, which are the e-mail, the name and the photo stream,
        // and answers ann.
        answers["updateAccount"] = { sent.add(it.subList(0, 3)); ann }
        val (viewModel, events) = UserInfoRegistrationViewModel(
            DefaultUpdateAccountUseCase(repository, configuration), UserInfoRegistrationArgs("ann@example.org"), features
        ).started()
        fun submit() = (viewModel.stateLiveData.value!!.data as UserInfoInputs).submit.value!!.isEnabled

        // A name of blanks keeps submit disabled. The padded name below enables it.
        viewModel.onNameChanged("   ")
        assertEquals(false, submit())
        viewModel.onNameChanged("  Ann ")
        assertEquals(true, submit())
        val photo = ByteArrayInputStream(byteArrayOf(1, 2, 3))
        viewModel.onPhotoSelected(Uri.parse("content://photos/1"), photo)
        viewModel.onSubmit()
        idle()
        // The name is sent trimmed, and the photo is the same stream instance that was selected.
        assertEquals(listOf("ann@example.org", "Ann", photo), sent.single())
        // A successful save turns on online backup through setFeatureEnableState before
        // load-projects is requested.
        assertEquals(true, backupOn)
        assertEquals(UserInfoRegistrationEvent.NavigateToLoadProjects, events.single())
    }
}
