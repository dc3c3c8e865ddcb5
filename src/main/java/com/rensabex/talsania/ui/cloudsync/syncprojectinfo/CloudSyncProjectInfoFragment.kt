/*
 * Shows a project's local and cloud info, a title and a list of incomplete devices, driven by the
 * state and events of a CloudSyncProjectInfoViewModel. handleState binds each state field to its
 * views, and handleEvent turns one-off events into navigation. Tapping a device goes through
 * viewModel.selectLight and comes back as a NavigateToLight event, which opens the light screen.
 * An OK result from that screen makes the view model reload.
 */
package com.rensabex.talsania.ui.cloudsync.syncprojectinfo

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.common.navigation.LightDetailsNavigator
import com.rensabex.talsania.R
import com.rensabex.talsania.ext.navigateUp
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.lists.LightAdapter
import com.rensabex.talsania.ui.models.Light
import kotlinx.android.synthetic.main.fragment_cloud_sync_project_info.*

class CloudSyncProjectInfoFragment :
    BaseFragment<CloudSyncProjectInfoState, CloudSyncProjectInfoEvent>() {

    // Must be assigned before obtainViewModel is called, or reading it throws
    // UninitializedPropertyAccessException.
    lateinit var viewModel: CloudSyncProjectInfoViewModel

    override fun obtainViewModel(): CloudSyncProjectInfoViewModel = viewModel

    override fun handleEvent(event: CloudSyncProjectInfoEvent) {
        // Events other than NavigateToLight and Close fall to the else branch and are ignored.
        when (event) {
            is CloudSyncProjectInfoEvent.NavigateToLight -> {
                LightDetailsNavigator.openLight(this, event.lightId)
            }
            CloudSyncProjectInfoEvent.Close -> navigateUp()
            else -> Unit
        }
    }

    override fun handleState(state: CloudSyncProjectInfoState) {
        // The loader and the content container are mutually exclusive: one is VISIBLE exactly when
        // the other is GONE.
        state.loading.observe {
            loader.visibility =
                if (it) View.VISIBLE else View.GONE

            projectInfoContainer.visibility =
                if (it) View.GONE else View.VISIBLE
        }

        // A null info is still passed to the view, which is then hidden.
        state.localProjectInfo.observeNullable {
            viewLocalProjectInfo.apply {
                setProjectInfo(it)
                visibility = if (it != null) View.VISIBLE else View.GONE
            }
        }

        state.cloudProjectInfo.observeNullable {
            viewCloudProjectInfo.apply {
                setProjectInfo(it)
                visibility = if (it != null) View.VISIBLE else View.GONE
            }
        }

        state.title.observe {
            toolbar.apply {
                title = it
            }
        }

        state.incompleteDevices.observe {
            val adapter = listIncompleteDevices.adapter
            // Relies on the LightAdapter set in onViewCreated; if this runs before that, require
            // throws IllegalArgumentException.
            require(adapter is LightAdapter) {
                "Adapter is not of type ${LightAdapter::class.java}, but ${adapter?.javaClass}"
            }
            adapter.setLights(it)

            // An empty list hides both the heading and the list.
            lblIncompleteDevicesTitle.visibility =
                if (it.isEmpty()) View.GONE else View.VISIBLE

            listIncompleteDevices.visibility =
                if (it.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result from the light details request triggers a reload; everything else gets
        // the default handling.
        if (LightDetailsNavigator.isRequestCode(requestCode) && LightDetailsNavigator.isResultOk(resultCode)) {
            viewModel.reload()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_cloud_sync_project_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.apply {
            setNavigationOnClickListener {
                navigateUp()
            }
        }
        listIncompleteDevices.apply {
            adapter = LightAdapter { lightItem: Light -> viewModel.selectLight(lightItem) }
        }
    }
}
