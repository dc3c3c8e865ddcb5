/*
 * Presents one text field for naming an item plus a submit button, sending each edit and the
 * submit to the injected view model and redrawing from the SolnoTixInfoState it emits. Text flows
 * from the field through afterTextChanged to onInputChanged, and state comes back through onState
 * to renderState, which writes the text back only when it differs. Events are cast and passed to a
 * handler that does nothing with them.
 */
package com.rensabex.talsania.ui.daylight.info

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.rensabex.talsania.R
import com.rensabex.talsania.databinding.FragmentAddSolnoTixInfoBinding
import com.rensabex.talsania.ext.hideKeyboard
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.viewBinding
import javax.inject.Inject

class AddSolnoTixInfoFragment : BaseFragment<Any, Any?>(R.layout.fragment_add_daylight_area_info) {

    private val binding by viewBinding(FragmentAddSolnoTixInfoBinding::bind)

    @Inject
    lateinit var viewModel: SolnoTixInfoViewModel

    override fun provideViewModel() = viewModel

    private fun initUi() = with(binding) {
        toolbar.setCloseButton()
        // Inside with, this is the binding, so it is handed on to onSubmitClick explicitly.
        btnSubmit.setOnClickListener { view -> onSubmitClick(this, view) }
        inputSolnoTixName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) { /* Not implemented */
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* Not implemented */
            }

            // Only this callback reports, so the view model sees the finished text after each
            // edit.
            override fun afterTextChanged(s: Editable?) {
                viewModel.onInputChanged(s.toString())
            }
        })
        // Focuses the field as soon as the screen opens.
        inputSolnoTixName.requestFocus()
    }

    private fun onSubmitClick(binding: FragmentAddSolnoTixInfoBinding, view: View) = with(binding) {
        // orEmpty turns a null text into an empty string, so submitName never receives null.
        viewModel.submitName(inputSolnoTixName.text?.toString().orEmpty())
        activity?.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    override fun onState(state: Any) {
        renderState(state as SolnoTixInfoState)
    }

    override fun onEvent(event: Any?) {
        onSubmitted(event as Void)
    }

    fun onSubmitted(@Suppress("UNUSED_PARAMETER") event: Void) = Unit

    fun renderState(state: SolnoTixInfoState) = with(binding) {
        state.input.consumePending { input ->
            inputLayout.isCounterEnabled = input.isCounterEnabled
            // setText would fire the TextWatcher again and reset the cursor; comparing first stops
            // that echo, e.g. typing "ab" comes back as Input("ab") and is left untouched.
            if (inputSolnoTixName.text?.toString() != input.text) {
                inputSolnoTixName.setText(input.text)
            }
        }
        // The button's enabled state mirrors submit.isEnabled.
        state.submit.consumePending { submit -> btnSubmit.isEnabled = submit.isEnabled }
    }
}
