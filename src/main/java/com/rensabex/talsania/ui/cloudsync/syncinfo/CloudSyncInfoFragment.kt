/*
 * Shows why cloud sync needs attention, in one of two modes: a list of projects that contain
 * faulty lights, or one project's remote and local update info followed by its incomplete lights.
 * handleState takes the title and content from each new state, sets the toolbar title and flattens
 * the content into one mixed list for the compound adapter. Events drive navigation: LightSelected
 * opens light details with a result handler that asks the view model to reload, and Empty leaves
 * the screen.
 */
package com.rensabex.talsania.ui.cloudsync.syncinfo

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.rensabex.talsania.arch.ErrorText
import com.rensabex.talsania.data.models.TalsaNiaId
import com.rensabex.talsania.ext.popBackOrHideKeyboard
import com.rensabex.talsania.ext.registerForSuccess
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBinding
import com.rensabex.talsania.ui.lists.CompoundRecyclerListAdapter
import databinding.FragmentCloudSyncInfoBinding
import devicelist.DeviceItemDelegate
import devicelist.LabelItemDelegate
import devicelist.LightItemDelegate
import kotlinx.parcelize.Parcelize
import listitems.HeaderItem
import listitems.WarningItem
import app.navigation.LightDetailsNavigator
import app.model2.Light2
import com.rensabex.talsania.R
import uitext.resolveText

class CloudSyncInfoFragment :
    BaseFragment<CloudSyncInfoState, CloudSyncInfoEvent>(
        R.layout.fragment_cloud_sync_info
    ) {
    companion object

    /**
     * The two screen modes, Parcelable so they can be put into a Bundle.
     */
    sealed interface Args : Parcelable {
        @Parcelize
        object ShowProjectsWithFaultyLights : Args

        @Parcelize
        data class ShowProjectWithIncompleteLights(
            val projectId: TalsaNiaId
        ) : Args
    }

    private val binding by createViewBinding(FragmentCloudSyncInfoBinding::bind)

    /**
     * Must be assigned before a light is tapped or provideViewModel is called; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CloudSyncInfoViewModel

    /**
     * The light delegate's click callback casts the clicked item to Light2, so only Light2 items
     * should reach that delegate.
     */
    private val adapter = CompoundRecyclerListAdapter(
        DeviceItemDelegate(),
        LabelItemDelegate(),
        LightItemDelegate { viewModel.onLightSelected(it as Light2) },
        CloudSyncInfoAdapterDelegate()
    )

    /**
     * Kept as a field so every details launch in onEvent shares this handler, which asks the view
     * model to reload.
     */
    private val lightsDetailsResult = registerForSuccess {
        viewModel.reloadIfLoaded()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Posts an empty result under this key each time the view is created, so a listener on
        // that key gets only the signal and no data.
        setFragmentResult(
            "CLOUD_SYNC_PROJECT_INFO_FRAGMENT_RESULT",
            bundleOf()
        )
        setupToolbar(binding.toolbar)
        binding.list.adapter = adapter
    }

    /**
     * Title and content are each handled through their own consumePending call, so one can change
     * without redrawing the other.
     */
    override fun handleState(newState: CloudSyncInfoState) {
        newState.title.consumePending { title ->
            binding.toolbar.title = title.resolveText(requireContext())
        }
        // The whole item list is replaced on every content change.
        newState.content.consumePending { content ->
            adapter.items = (
                when (content) {
                    is CloudSyncInfoState.Content.FaultyLights -> createContentFaultyLights(content)
                    is CloudSyncInfoState.Content.IncompleteLights -> createContentIncompleteLights(
                        content
                    )
                }
            )
        }
    }

    /**
     * Order is remote info, local info, header, then lights, and each info row appears only when
     * non-null. With no project info and 3 lights, the list has 4 items: the header and the 3
     * lights.
     */
    private fun createContentIncompleteLights(content: CloudSyncInfoState.Content.IncompleteLights): List<Any> {
        return mutableListOf<Any>().apply {
            content.remoteProjectInfo?.let {
                add(
                    CloudSyncInfoState.ProjectInfo(
                        CloudSyncInfoState.ProjectInfo.Location.Remote,
                        it
                    )
                )
            }
            content.localProjectInfo?.let {
                add(
                    CloudSyncInfoState.ProjectInfo(
                        CloudSyncInfoState.ProjectInfo.Location.Local,
                        it
                    )
                )
            }
            add(
                HeaderItem(
                    id = "UNUSED_DEVICES_HEADER",
                    title = ErrorText.FormattedText(R.string.cloud_sync_info_incomplete_devices_header)
                )
            )
            addAll(content.lights)
        }.toList()
    }

    /**
     * Starts with one warning, then adds a header and that project's lights for each project. For
     * two projects with 2 and 0 lights, the list has 1 + (1 + 2) + (1 + 0) = 5 items, because a
     * project with no lights still gets its header.
     */
    private fun createContentFaultyLights(
        content: CloudSyncInfoState.Content.FaultyLights
    ): List<Any> {
        return mutableListOf<Any>().apply {
            add(
                WarningItem(
                    id = "FAULTY_LIGHTS_WARNING",
                    title = ErrorText.FormattedText(R.string.cloud_sync_info_faulty_devices_warning)
                )
            )
            content
                .projectsWithFaultyLights
                .forEach { (project, faultyLights) ->
                    add(
                        HeaderItem(
                            id = "Project ${project.localId}",
                            title = ErrorText.LiteralText(project.name)
                        )
                    )
                    addAll(faultyLights)
                }
        }.toList()
    }

    override fun onEvent(event: CloudSyncInfoEvent) {
        when (event) {
            is CloudSyncInfoEvent.LightSelected ->
                LightDetailsNavigator.launchForResult(
                    requireContext(),
                    event.macAddress,
                    lightsDetailsResult
                )
            // An Empty event leaves this screen.
            CloudSyncInfoEvent.Empty -> this.popBackOrHideKeyboard()
        }
    }

    /**
     * Returns the lateinit property, so it throws if nothing has been assigned to it yet.
     */
    override fun provideViewModel(): CloudSyncInfoViewModel = viewModel
}
