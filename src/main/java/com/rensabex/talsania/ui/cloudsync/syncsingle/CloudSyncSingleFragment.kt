/*
 * Screen that lets the user pick a sync direction for one project and then confirm it. A tap on
 * the description or title view calls the view model, which answers with a
 * ShowSyncConfirmationDialog event. The dialog's positive button calls back with overwrite set,
 * after which the view model sends Finished and the host activity closes. State updates drive the
 * loader, the enabled state of both tappable views and the two project info panels.
 */
package com.rensabex.talsania.ui.cloudsync.syncsingle

import android.os.Bundle
import android.view.View
import com.rensabex.talsania.R
import com.rensabex.talsania.databinding.FragmentCloudSyncSingleBinding
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import dialog.setNegativeButtonDismiss
import app.cloudsync2.SyncState

class CloudSyncSingleFragment :
    BaseFragment<SyncState, CloudSyncSingleEvent>(R.layout.fragment_cloud_sync_single) {

    /**
     * Must be assigned before the base class asks provideViewModel for it, since reading an unset
     * lateinit property throws.
     */
    lateinit var viewModel: CloudSyncSingleViewModel

    private val binding by createViewBindingWithDefaults(FragmentCloudSyncSingleBinding::bind)


    private fun initUi() {
        // The close action finishes the whole host activity, not just this fragment.
        setToolbarCloseAction(binding.toolbar) {
            activity?.supportFinishAfterTransition()
        }
        with(binding) {
            // The description view starts an upload (cloud overwrite) and the title view starts a
            // download (local overwrite). Neither call overwrites anything yet; both only lead to
            // the confirmation dialog.
            description.setOnClickListener {
                onUploadClicked(it)
            }
            title.setOnClickListener {
                onDownloadClicked(it)
            }
        }
    }

    private fun onUploadClicked(view: View) {
        viewModel.overwriteCloudProject()
    }

    private fun onDownloadClicked(view: View) {
        viewModel.overwriteLocalProject()
    }

    override fun provideViewModel(): CloudSyncSingleViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    /**
     * overwriteLocal picks the dialog wording and, through onConfirmSync, the direction that runs.
     * True means the local copy is replaced by the cloud one.
     */
    private fun showSyncConfirmationDialog(overwriteLocal: Boolean) {
        val title: String
        val message: String
        if (overwriteLocal) {
            title = getString(R.string.overwrite_local_project)
            message = getString(R.string.sync_confirmation_dialog_download_message)
        } else {
            title = getString(R.string.overwrite_online_project)
            message = getString(R.string.sync_confirmation_dialog_upload_message)
        }
        // Cancel only dismisses the dialog, so nothing is queued unless Overwrite is pressed.
        getCommonStateBinding()
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.overwrite) { dialog, _ ->
                onConfirmSync(overwriteLocal)
            }
            .setNegativeButtonDismiss(R.string.common_cancel)
            .show()
    }

    /**
     * Passing overwrite = true skips the confirmation step in the view model, so this is the only
     * path here that actually queues sync work.
     */
    private fun onConfirmSync(overwriteLocal: Boolean) {
        if (overwriteLocal) {
            viewModel.overwriteLocalProject(overwrite = true)
        } else {
            viewModel.overwriteCloudProject(overwrite = true)
        }
    }

    override fun onEvent(event: CloudSyncSingleEvent) {
        when (event) {
            is CloudSyncSingleEvent.Finished -> activity?.supportFinishAfterTransition()
            is CloudSyncSingleEvent.ShowSyncConfirmationDialog -> showSyncConfirmationDialog(
                event.overwriteLocal
            )
        }
    }


    override fun handleState(state: SyncState) {
        with(binding) {
            // Loader and content are mutually exclusive, so exactly one of them is visible for any
            // value.
            state.isLoadingInProgress.consume { isLoading ->
                loader.visibility = if (isLoading) View.VISIBLE else View.GONE
                contentContainer.visibility = if (isLoading) View.GONE else View.VISIBLE
            }
            state.isSyncAvailable.consume { isSyncable ->
                title.isEnabled = isSyncable
                description.isEnabled = isSyncable
            }
            // A null info hides its panel instead of showing empty data.
            state.localProjectUpdateInfo.consumeNullable { localProject ->
                viewLocalProjectInfo.projectInfo = localProject
                viewLocalProjectInfo.visibility = if (localProject == null) View.GONE else View.VISIBLE
            }
            state.remoteProjectUpdateInfo.consumeNullable { remoteProject ->
                viewCloudProjectInfo.projectInfo = remoteProject
                viewCloudProjectInfo.visibility = if (remoteProject == null) View.GONE else View.VISIBLE
            }
        }
    }

}
