/*
 * Checks the dashboard menu: it shows the logged-in account from the profile, lists the other
 * stored accounts with their menu items, and logs into a chosen one. Fakes answer loadProfile and
 * loadAccounts, and the login service records each account and behavior before returning success.
 * Collaborators this path must not touch are built by unused(), so any call to them fails the
 * test. The event observer is attached before onStart, and state is read only after it.
 */
package com.rensabex.talsania.ui.dashboard

import app.features.PerAppFeatureSource
import app.model3.Account
import app.model3.State
import com.rensabex.talsania.components.models.AccountUnauthorizedBehavior
import com.rensabex.talsania.components.observables.SelectedProjectObservable
import com.rensabex.talsania.data.models.Feature
import com.rensabex.talsania.ui.dashboard.menu.DashboardMenuState
import com.rensabex.talsania.ui.dashboard.menu.DashboardMenuViewModel
import com.rensabex.talsania.ui.dashboard.menu.MenuEvent
import com.rensabex.talsania.ui.dashboard.menu.MenuItem
import com.rensabex.talsania.ui.group.fakeRepository
import java.lang.reflect.Proxy
import model.LoginResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.LoginService

/** A collaborator the job under test must not call. */
inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
    throw AssertionError("unexpected call ${method.name}")
} as T

@RunWith(RobolectricTestRunner::class)
class DashboardMenuTest {

    @Test
    fun theMenuShowsTheAccountAndLogsIntoAnotherStoredOne() {
        val me = Account(1, "me@site.test", null, "Me")
        // No display name, so the menu falls back to the e-mail, as the assertion below expects.
        val other = Account(2, "other@site.test", null, null)
        val repository = fakeRepository(
            "loadProfile" to { _ -> State(account = me) },
            "loadAccounts" to { _ -> listOf(me, other) },
        )
        val loggedIn = mutableListOf<Pair<Account, AccountUnauthorizedBehavior>>()
        // Records every login and answers success with a state holding that account, so the menu
        // can report OperationSucceeded.
        val login = object : LoginService {
            override suspend fun logIn(account: Account, behavior: AccountUnauthorizedBehavior, userPreferred: Boolean): LoginResult {
                loggedIn += account to behavior
                return LoginResult.Success(State(account = account))
            }
        }
        // Answers false for every per-app feature, the setting under which the menu options below
        // are expected.
        val supportOff = object : PerAppFeatureSource {
            override suspend fun isFeatureEnabled(p0: Feature.PerApp): Boolean = false
        }
        // The menu takes the dashboard view model as a collaborator; the dashboard's dependencies
        // this path must not use are unused() proxies.
        val dashboard = DashboardViewModel(
            repository, unused(), unused(), SelectedProjectObservable(repository),
            DashboardViewModel.Args(false, false), unused(), unused()
        )
        val menu = DashboardMenuViewModel(repository, dashboard, login, unused(), supportOff)
        val events = mutableListOf<Any>()
        menu.eventLiveData.observeForever { events += it }
        menu.onStart()

        val state = menu.stateLiveData.value!!.data as DashboardMenuState
        assertEquals("Me", state.account.value.displayName)
        // The logged-in account is left out of the list: of me and other, only other remains,
        // shown by its e-mail.
        assertEquals("the other stored accounts, named by e-mail when they have no name",
            listOf("other@site.test"), state.accounts.value.map { it.displayName })
        assertEquals(listOf(MenuItem.ProfileItem, MenuItem.HelpItem, MenuItem.LegalItem), state.menuOptions.value)

        menu.onAccountAction(state.accounts.value.single())
        // Logging into a stored account passes RESET_PASSWORD as the unauthorized behavior; ids
        // are compared rather than whole accounts.
        assertEquals(listOf(2L to AccountUnauthorizedBehavior.RESET_PASSWORD), loggedIn.map { it.first.id to it.second })
        assertEquals(MenuEvent.OperationSucceeded, events.last())
    }
}
