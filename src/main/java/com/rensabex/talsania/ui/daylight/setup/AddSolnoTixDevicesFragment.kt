/*
 * Shows lights in a multi-selection list and lets the user push the checked ones through the view
 * model, redrawing from SolnoTixFormState. initUi places a ListMultiSelectionView fed by
 * listAdapterState, so renderState only posts new lists into that LiveData rather than touching
 * the list view. Check changes go to updateChecked, selection changes to onSelectionChange, and
 * submit calls pushCheckedToShared.
 */
package com.rensabex.talsania.ui.daylight.setup

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.rensabex.talsania.R
import com.rensabex.talsania.databinding.FragmentAddSolnoTixDevicesBinding
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.viewBinding
import com.rensabex.talsania.ui.lists.ListMultiSelectionView
import javax.inject.Inject
import app.model2.Light2
import model.ListItem

class AddSolnoTixDevicesFragment : BaseFragment<Any, Any?>(R.layout.fragment_add_daylight_area_devices) {

    private val binding by viewBinding(FragmentAddSolnoTixDevicesBinding::bind)
    /**
     * Bridges renderState to the list view; whatever is posted here is what the list shows.
     */
    private val listAdapterState = MutableLiveData<List<ListItem<Light2>>>()

    @Inject
    lateinit var viewModel: AddSolnoTixDevicesViewModel

    override fun provideViewModel() = viewModel

    private fun initUi() = with(binding) {
        toolbar.setBackButton()
        // Clearing first leaves exactly one list view in the container.
        container.removeAllViews()
        container.addView(
            ListMultiSelectionView<Light2>(
                requireContext(),
                listAdapterState,
                { viewModel.updateChecked(it) },
                { item -> viewModel.onSelectionChange(item.item) },
            ),
        )
        btnSubmit.setOnClickListener { view -> onSubmitClick(this, view) }
    }

    private fun onSubmitClick(binding: FragmentAddSolnoTixDevicesBinding, view: View) = with(binding) {
        viewModel.pushCheckedToShared()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    override fun onEvent(event: Any?) {
        onSubmitted(event as Void)
    }

    override fun onState(state: Any) {
        renderState(state as SolnoTixFormState)
    }

    fun onSubmitted(@Suppress("UNUSED_PARAMETER") event: Void) = Unit

    fun renderState(state: SolnoTixFormState) = with(binding) {
        state.name.consumePending {
            // The toolbar subtitle shows the name from state.
            toolbar.subtitle = it
        }

        state.lights.consumePending {
            // postValue applies on the main thread later, and if posted twice before then only the
            // last list is delivered.
            listAdapterState.postValue(it)

            // Empty list swaps views: 0 lights shows the included view and hides button and list;
            // 3 lights does the reverse.
            binding.include.root.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            binding.btnSubmit.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            binding.container.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }

        state.submit.consumePending {
            binding.btnSubmit.isEnabled = it.isEnabled
        }
    }
}
