/*
 * Drives the group-refresh maintenance screen from GroupRefreshState pushed by the view model and
 * from RefreshViewEvent one-off events. handleState consumes each of the state's four holders on
 * its own: the screen panel, the progress bar, the light list and the counts. Tapping the title or
 * subtitle asks the view model to retry. A retry event leaves the screen. Choosing a light opens
 * its details for a result, and a result back through lightsDetailsResult calls
 * onDevicesRefreshed.
 */
package com.rensabex.talsania.ui.maintenance.refresh

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.rensabex.talsania.R
import com.rensabex.talsania.databinding.FragmentMaintenanaceGroupRefreshBinding
import com.rensabex.talsania.ext.popBackOrHideKeyboard
import com.rensabex.talsania.ext.registerForSuccess
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import com.rensabex.talsania.ui.lists.LightListAdapter
import com.rensabex.talsania.ui.maintenance.refresh.GroupRefreshState.State
import com.rensabex.talsania.ui.maintenance.refresh.GroupRefreshState.Statistic
import app.extensions2.beginDelayedTransition
import app.navigation.LightDetailsNavigator

class GroupRefreshFragment : BaseFragment<GroupRefreshState, RefreshViewEvent>(R.layout.fragment_maintenanace_group_refresh) {
    /**
     * Must be assigned before BaseFragment calls provideViewModel, otherwise reading this lateinit
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: GroupRefreshViewModel

    override fun provideViewModel() = viewModel

    private val binding by createViewBindingWithDefaults(FragmentMaintenanaceGroupRefreshBinding::bind)
    /**
     * Created as a property initializer, so the registration exists before any launch from onEvent
     * uses it.
     */
    private val lightsDetailsResult = registerForSuccess {
        viewModel.onDevicesRefreshed()
    }

    private fun initUi() {
        // The title and the subtitle both act as retry targets, so a tap on either one reaches the
        // same view-model call.
        binding.titleText.setOnClickListener { viewModel.onRetry() }
        binding.subtitleText.setOnClickListener { viewModel.onRetry() }
        binding.toolbar.setCloseButton()
        // The adapter is installed here once, and handleState later requires it to still be a
        // LightListAdapter.
        binding.listPartiallyRefreshed.adapter = LightListAdapter { light -> viewModel.onLightClicked(light) }
    }

    private fun renderState(state: State) {
        // Starts the transition before the visibility toggles below, so the panel switch animates.
        view?.beginDelayedTransition()
        // For example, PARTIAL shows the partial title, removes the navigation icon and leaves
        // only the partially refreshed panel visible.
        when (state) {
            State.INITIAL -> binding.toolbar.apply {
                title = null
                setNavigationIcon(R.drawable.ic_navigation)
            }
            State.SUCCESS -> binding.toolbar.apply {
                title = null
                navigationIcon = null
            }
            State.PARTIAL -> binding.toolbar.apply {
                title = getString(R.string.group_refresh_partial_title)
                navigationIcon = null
            }
        }
        // Each state maps to exactly one visible panel among these three.
        binding.viewRefreshNetwork.isVisible = (state == State.INITIAL)
        binding.viewNetworkRefreshed.isVisible = (state == State.SUCCESS)
        binding.viewNetworkPartiallyRefreshed.isVisible = (state == State.PARTIAL)
    }

    private fun renderStatistic(statistic: Statistic) {
        // The plural form follows the total, so refreshed 3 of total 5 selects the form for 5 and
        // formats it with "3" and "5".
        binding.valueText.text = resources.getQuantityString(
            R.plurals.group_refresh_refreshed,
            statistic.total,
            statistic.refreshed.toString(),
            statistic.total.toString()
        )
        // The stale count both selects the plural form and fills its placeholder.
        binding.detailText.text = resources.getQuantityString(
            R.plurals.group_refresh_stale,
            statistic.stale,
            statistic.stale.toString()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    override fun onEvent(event: RefreshViewEvent) {
        when (event) {
            RefreshViewEvent.RetryEvent -> {
                popBackOrHideKeyboard()
            }
            is RefreshViewEvent.LightSelectedEvent -> LightDetailsNavigator.launchForResult(requireContext(), event.light.macAddress, lightsDetailsResult)
        }
    }

    override fun handleState(state: GroupRefreshState) = with(binding) {
        // Each holder is consumed separately, so one changed field can render without redrawing
        // the others.
        state.state.consumePending { s -> renderState(s) }
        state.progress.consumePending { p ->
            captionText.text = getString(R.string.group_refresh_progress, p.toString())
            progressBar.setProgress(p, true)
        }
        state.lights.consumePending { l ->
            val adapter = listPartiallyRefreshed.adapter
            // Throws rather than silently skipping if the list's adapter is missing or has been
            // replaced.
            if (adapter is LightListAdapter) {
                adapter.items = l
            } else {
                throw IllegalArgumentException("Adapter is not of type ${LightListAdapter::class.java}, but ${adapter?.javaClass}")
            }
        }
        state.statistic.consumePending { s -> renderStatistic(s) }
    }
}
