/*
 * Test helpers for the onboarding view models. started injects the dependencies ViewModelInjector
 * provides: a network that is always online, an AccountErrorChannel as navigator and an account
 * deletion service that does nothing. It then collects every event, starts the view model and runs
 * the main looper.
 */
package com.rensabex.talsania.ui.onboarding

import android.os.Looper
import app.account.AccountErrorChannel
import app.account2.AccountDeletionService
import app.connectivity.NetworkStatusProvider
import app.observe.ViewModelInjector
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.data.AccountDeletionMode
import org.robolectric.Shadows.shadowOf

/** The view model injected as the app injects it (online), started, with the events it posts. */
fun <T : BaseViewModel> T.started(): Pair<T, MutableList<Any>> = apply {
    ViewModelInjector.injectEvents(this, NetworkStatusProvider { true })
    ViewModelInjector.injectNavigator(this, AccountErrorChannel())
    ViewModelInjector.injectStatus(this, object : AccountDeletionService {
        override suspend fun deleteCurrentLoggedInAccount(mode: AccountDeletionMode) = Unit
        override suspend fun deleteAccountLocally(accountName: String) = Unit
    })
}.let { viewModel ->
    val events = mutableListOf<Any>()
    viewModel.eventLiveData.observeForever { events += it }
    viewModel.onStart()
    // Idling lets work posted to the main thread finish before the caller reads the events.
    idle()
    viewModel to events
}

/**
 * Runs every task now queued on the main looper.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()
