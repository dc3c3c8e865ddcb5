/*
 * Renders the daylight zone rename form: each keystroke in the name field goes to the view model,
 * which answers with state that enables or disables the submit button. When the stored zone loads,
 * its name is written into the field, and that write passes through the same text listener, so the
 * view model learns the starting name the same way it learns typed ones. Submit asks the view
 * model to save, and a SavedEvent sets RESULT_OK and closes the activity.
 */
package com.rensabex.talsania.ui.group.editdaylightzone

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.rensabex.talsania.R
import com.rensabex.talsania.ext.onTextChanged
import com.rensabex.talsania.ui.common.BaseFragment

class EditDaylightZoneFragment : BaseFragment<EditDaylightZoneState,
        EditDaylightZoneEvent>() {

    lateinit var viewModel: EditDaylightZoneViewModel

    override fun provideViewModel(): EditDaylightZoneViewModel {
        return viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_edit_daylight_zone, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            requireActivity().supportFinishAfterTransition()
        }

        requireView().findViewById<TextInputEditText>(R.id.inputDaylightZoneName).apply {
            // Appends the length cap to whatever filters are already on the field instead of
            // replacing them.
            filters = filters.toMutableList().apply {
                add(
                    InputFilter.LengthFilter(
                        resources.getInteger(
                            R.integer.group_name_max_length
                        )
                    )
                )
            }.toTypedArray()
            onTextChanged {
                viewModel.onNameChanged(it)
                requireView().findViewById<TextInputLayout>(R.id.containerDaylightZoneName).apply {
                    // The counter appears only once the text passes 20 characters, so 21 typed
                    // characters show it and deleting back to 20 hides it again.
                    isCounterEnabled = it.length > 20
                }
            }
        }

        requireView().findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            viewModel.submit()
        }

        requireView().findViewById<TextInputEditText>(R.id.inputDaylightZoneName).requestFocus()
    }

    override fun handleState(state: EditDaylightZoneState) {
        state.isNameValid.consume {
            requireView().findViewById<TextView>(R.id.btnSubmit).isEnabled = it
        }

        state.daylightZoneName.consume {
            requireView().findViewById<TextInputEditText>(R.id.inputDaylightZoneName).apply {
                setText(it)
                // Selects the whole loaded name so that the first keystroke replaces it rather
                // than adding to it.
                setSelection(0, it.length)
            }
        }
    }

    override fun handleEvent(event: EditDaylightZoneEvent) {
        when (event) {
            is EditDaylightZoneEvent.SavedEvent -> {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().supportFinishAfterTransition()
            }
        }
    }
}
