/*
 * Lets the user pick lights for a zone, and shows the zone name in the toolbar. initUi builds a
 * ListMultiSelectionView that reads its items from the selection LiveData, and onState fills that
 * LiveData from the lights state. Check changes and selection changes go back to the view model,
 * and the submit button calls submitSelection. initUi must run before onState, because the
 * isMultiType branch writes to the lateinit listMutableView.
 */
package com.rensabex.talsania.ui.zone.create.setup

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.databinding.FragmentZoneLightsSelectionBinding
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBinding
import com.rensabex.talsania.ui.lists.ListMultiSelectionView
import com.rensabex.talsania.ui.lists.ListSelectionType
import javax.inject.Inject
import app.model2.Light2
import model.ListItem
import app.observe.consume
import zonesetup.ZoneSetupEvent

class ZoneSetupFragment : BaseFragment<ZoneCreateSetupState, ZoneSetupEvent>(
    R.layout.fragment_zone_lights_selection
) {

    @Inject
    lateinit var viewModel: ZoneSetupViewModel
    private val binding by createViewBinding(FragmentZoneLightsSelectionBinding::bind)

    private val selection = MutableLiveData<List<ListItem<Light2>>>()
    private lateinit var listMutableView: ListMultiSelectionView<Light2>

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onState(state: ZoneCreateSetupState) {
        state.name consume {
            binding.toolbar.title = it
        }
        state.lights consume {
            // postValue hands the list to the main thread later, so the list view may refresh
            // after the visibility changes below.
            selection.postValue(it)
            // An empty list shows the included placeholder and hides both the submit button and
            // the list container; any item reverses all three.
            binding.include.root.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            binding.btnSubmit.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            binding.container.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }
        state.submit consume {
            binding.btnSubmit.isEnabled = it.isEnabled
        }
        state.isMultiType consume {
            // The info label shows only when multi-type is true; false also returns the list to
            // DEFAULT selection.
            binding.lblSelectionInfo.visibility = if (it) View.VISIBLE else View.GONE
            listMutableView.listSelectionType = if (it)
                ListSelectionType.BLOCKED_MULTI_TYPE_SELECTION else ListSelectionType.DEFAULT
        }
    }

    override fun onEvent(event: ZoneSetupEvent) =
        when (event) {
            else -> {}
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    private fun initUi() {
        setBackButton(binding.toolbar)
        // Clearing the container first leaves it holding only the list view added below.
        binding.container.removeAllViews()
        // The first callback passes its argument unchanged to updateChecked; the second passes
        // only its item to onSelectionChange.
        listMutableView = ListMultiSelectionView(
            requireContext(),
            selection,
            {
                viewModel.updateChecked(it)
            },
            {
                viewModel.onSelectionChange(it.item)
            }
        )
        binding.container.addView(listMutableView)
        binding.btnSubmit.setOnClickListener { viewModel.submitSelection() }
    }
}
