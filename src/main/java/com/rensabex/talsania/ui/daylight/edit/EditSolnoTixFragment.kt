/*
 * Binds the rename form to its view model. Each text edit goes to onNameChanged, and a tap on the
 * title submits the current text. onState pushes the button state and input values into the views
 * through consumePending. When the view model posts Saved, the host activity gets RESULT_OK and
 * finishes.
 */
package com.rensabex.talsania.ui.daylight.edit

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import databinding.FragmentEditDaylightAreaBinding
import app.resources.BaseResourceIds

class EditSolnoTixFragment : BaseFragment<EditSolnoTixState, EditSolnoTixEvent>(
    BaseResourceIds.fragment_edit_daylight_area
) {

    lateinit var viewModel: EditSolnoTixViewModel
    private val binding by createViewBindingWithDefaults(FragmentEditDaylightAreaBinding::bind)

    private fun initUi(): Boolean {
        setToolbarCloseAction(binding.toolbar) { requireActivity().supportFinishAfterTransition() }

        // The title view works as the submit button, and its enabled flag follows
        // isSubmitBtnEnabled from the state.
        binding.title.setOnClickListener {
            viewModel.onSubmit(binding.inputSolnoTixName.text?.toString().orEmpty())
        }

        binding.inputSolnoTixName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Every edit sends the full text back to the view model; onState skips setText when
            // the text already matches, so this does not loop.
            override fun afterTextChanged(s: Editable?) {
                viewModel.onNameChanged(s.toString())
            }
        })

        return binding.inputSolnoTixName.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    override fun onEvent(event: EditSolnoTixEvent) {
        when (event) {
            is EditSolnoTixEvent.Saved -> {
                // The result is set before supportFinishAfterTransition() so the caller sees RESULT_OK.
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().supportFinishAfterTransition()
            }
        }
    }

    override fun onState(state: EditSolnoTixState) {
        state.isSubmitBtnEnabled.consumePending {
            binding.title.isEnabled = it
        }

        state.input.consumePending { input ->
            binding.inputSolnoTixName.apply {
                // The counter is switched on or off from the same Input value as the text.
                binding.inputLayout.isCounterEnabled = input.isCounterEnabled

                // Only replace the text when it differs, so typing is not interrupted
                if (text?.toString() != input.text) {
                    setText(input.text)
                    // Setting the text selects all of it, so after the stored name loads, typing
                    // replaces it.
                    selectAll()
                }
            }
        }
    }

    override fun provideViewModel(): EditSolnoTixViewModel = viewModel
}
