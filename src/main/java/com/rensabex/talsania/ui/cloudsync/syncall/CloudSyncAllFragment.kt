/*
 * Shows the cloud sync categories and sends each user action to CloudSyncAllViewModel, which
 * answers through state and events. onViewCreated wires up the adapter and the footer and
 * empty-text clicks. onState binds each observed state field to a view, and onEvent handles
 * navigation, dialogs and the notification permission flow. Each permission path is wired to
 * report back through viewModel.onNotificationAnswered, whether the user grants, denies or
 * dismisses. A fragment result from the info screen triggers reloadIfLoaded.
 */
package com.rensabex.talsania.ui.cloudsync.syncall

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.rensabex.talsania.databinding.FragmentCloudSyncAllBinding
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ui.cloudsync.CloudSyncUi
import com.rensabex.talsania.ui.cloudsync.syncinfo.CloudSyncInfoFragment
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.viewBinding
import com.rensabex.talsania.utils.createNavOptions
import com.rensabex.talsania.utils.withForwardTransition
import dialog.setNegativeButtonDismiss
import dialog.setPositiveButtonConfirm
import bindings.getQuantityString
import javax.inject.Inject
import app.model3.ResourceId
import app.model2.CloudSyncItem
import app.resources.AppResourceIds
import app.resources.LayoutResourceIds
import app.resources.StringResourceIds
import cloudsync.state.CloudSyncViewState

class CloudSyncAllFragment : BaseFragment<CloudSyncViewState, CloudSyncAllEvent>(
    LayoutResourceIds.fragmentCloudSyncAll
) {

    private val binding by viewBinding(FragmentCloudSyncAllBinding::bind)

    @Inject
    lateinit var viewModel: CloudSyncAllViewModel

    override fun provideViewModel(): CloudSyncAllViewModel = viewModel

    /**
     * Used when no rationale is needed. The grant result is ignored, and only the fact that the
     * user answered is reported.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { _ -> viewModel.onNotificationAnswered() }

    /**
     * Used after a rationale was shown, so the system prompt comes second here.
     */
    private val rationaleLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (!isGranted && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            commonStateDelegate.showRationale {
                viewModel.onNotificationAnswered()
            }
        } else {
            viewModel.onNotificationAnswered()
        }
    }

    private fun requestNotificationPermission() {
        // When Android asks for a rationale, the launch lambda goes through rationaleLauncher.
        // Dismissing the rationale still reports an answer to the view model.
        if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            commonStateDelegate.launchWithRationale(
                launch = { rationaleLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) },
                onDismiss = { viewModel.onNotificationAnswered() }
            )
        } else {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Runs once per view from onViewCreated. The adapter created here is later fetched back in
     * onState, which requires it to be a CloudSyncAllAdapter.
     */
    private fun initUi() {
        setToolbarCloseAction(binding.toolbar) { activity?.supportFinishAfterTransition() }
        binding.cloudSyncRV.layoutManager = LinearLayoutManager(requireContext())
        binding.cloudSyncRV.adapter = CloudSyncAllAdapter().apply {
            listener = object : CloudSyncAllAdapter.CloudSyncListener {
                override fun onSyncItemSelected(projectId: ResourceId) {
                    viewModel.onProjectSelected(projectId)
                }

                override fun onCheckedItemsChanged(checkedItems: ArrayList<CloudSyncItem>) {
                    viewModel.onProjectsChecked(checkedItems)
                }
            }
        }
        binding.footer.setOnClickListener {
            viewModel.onSyncRequested()
        }
        // Opens the info screen for all projects with faulty lights. Unlike the single-project
        // event, it passes no forward-transition options.
        binding.emptyText.setOnClickListener {
            navigateSafely(
                CloudSyncInfoNavigation.create(CloudSyncInfoFragment.Args.ShowProjectsWithFaultyLights)
            )
        }
    }

    /**
     * In SYNC the toolbar title is shown and the label cleared. SYNC_ERROR does the reverse,
     * clearing the title and showing the error heading. Any other value leaves the views as they
     * were.
     */
    private fun applyUi(ui: CloudSyncUi) {
        when (ui) {
            CloudSyncUi.SYNC -> {
                binding.label.setText(null)
                binding.toolbar.setTitle(getString(AppResourceIds.syncToolbarTitle))
                binding.title.setText(getString(AppResourceIds.syncDescription))
            }
            CloudSyncUi.SYNC_ERROR -> {
                binding.toolbar.setTitle(null)
                binding.label.setText(getString(AppResourceIds.syncErrorHeading))
                binding.title.setText(getString(AppResourceIds.syncErrorDescription))
            }
            else -> Unit
        }
    }

    override fun onEvent(event: CloudSyncAllEvent) {
        when (event) {
            is CloudSyncAllEvent.NavigateBack -> activity?.supportFinishAfterTransition()
            is CloudSyncAllEvent.ShowOfflineMessage -> {
                commonStateFlow.setMessage(AppResourceIds.messageDialogText)
                    .setPositiveButtonConfirm(AppResourceIds.messageDialogButton).show()
            }
            is CloudSyncAllEvent.NavigateToCloudSyncInfo -> {
                navigateSafely(
                    CloudSyncInfoNavigation.create(
                        CloudSyncInfoFragment.Args.ShowProjectWithIncompleteLights(event.projectId)
                    ),
                    createNavOptions().withForwardTransition()
                )
            }
            is CloudSyncAllEvent.RequestNotificationPermission -> requestNotificationPermission()
            // Only the positive button calls onFaultyLightsAcknowledged. The negative button just
            // dismisses, so the view model gets no callback in that case.
            CloudSyncAllEvent.ShowConfirmDialog -> {
                showDialog(
                    commonStateFlow.setTitle(AppResourceIds.confirmDialogTitle)
                        .setMessage(AppResourceIds.confirmDialogMessage)
                        .setPositiveButton(AppResourceIds.confirmDialogPositiveButton) { _, _ ->
                            viewModel.onFaultyLightsAcknowledged()
                        }
                        .setNegativeButtonDismiss(AppResourceIds.confirmDialogNegativeButton)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        // The key must match the one the info screen sets. The result bundle is ignored, so any
        // result triggers reloadIfLoaded.
        setFragmentResultListener("CLOUD_SYNC_PROJECT_INFO_FRAGMENT_RESULT") { _, _ ->
            viewModel.reloadIfLoaded()
        }
    }

    override fun onState(state: CloudSyncViewState) {
        state.syncUi.observe(::applyUi)
        state.submitButtonEnabled.observe { enabled ->
            binding.footer.isEnabled = enabled
        }
        state.cloudSyncCategories.observe { syncCategories ->
            val adapter = binding.cloudSyncRV.adapter
            // Throws IllegalArgumentException if the adapter is missing or is another type. This
            // relies on initUi having run first.
            require(adapter is CloudSyncAllAdapter) {
                "Adapter is not of type ${CloudSyncAllAdapter::class.java}, but ${adapter?.javaClass}"
            }
            adapter.items = syncCategories
        }
        // A count of zero hides the container. The count is passed twice: once to pick the plural
        // form and once as its format argument. For example, 3 shows the container with the plural
        // text formatted with 3.
        state.projectsWithFaultyLightsCount.observe { count ->
            binding.faultyLightsContainer.isVisible = count > 0
            binding.subtitle.text = getString(
                AppResourceIds.faultyLightsSummary,
                binding.getQuantityString(StringResourceIds.projectCount, count, count)
            )
        }
    }
}
