/*
 * Shows one text field for naming a zone, sends each edit and the submit tap to the injected view
 * model, and draws the state it returns. Edits go through afterTextChanged into updateInput, and
 * the view model's next state comes back through onState, which sets the character counter, the
 * field text and whether submit is enabled. Tapping the title sends the current text to submitName
 * and hides the keyboard.
 */
package com.rensabex.talsania.ui.zone.create.info

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.databinding.FragmentZoneCreateBinding
import com.rensabex.talsania.ext.hideKeyboard
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBinding
import javax.inject.Inject
import app.observe.consume
import zoneinfo.CreateZoneInfoEvent

class CreateZoneInfoFragment : BaseFragment<CreateZoneInfoState, CreateZoneInfoEvent>(
    R.layout.fragment_zone_create
) {

    private val binding by createViewBinding(FragmentZoneCreateBinding::bind)

    @Inject
    lateinit var viewModel: AddZoneInfoViewModel

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onEvent(event: CreateZoneInfoEvent) {
        // No event of this type needs handling here, so the else branch ignores every one.
        return when (event) { else -> {} }
    }

    override fun onState(state: CreateZoneInfoState) {
        state.input consume {
            binding.inputLayout.isCounterEnabled = it.isCounterEnabled
            // Only replace the text when it differs, so typing does not reset the cursor.
            if (binding.inputZoneName.text?.toString() != it.text) binding.inputZoneName.setText(it.text)
        }
        state.submit consume {
            // The title view serves as the submit control, so its enabled flag follows the submit
            // state.
            binding.title.isEnabled = it.isEnabled
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setBackButton(toolbar)
            title.setOnClickListener {
                this@CreateZoneInfoFragment .submitZoneName(this, it)
            }
            inputZoneName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    // This also fires when onState calls setText, so the text is reported again;
                    // the equality check in onState keeps identical text from being set a second
                    // time.
                    viewModel.updateInput(s.toString())
                }
            })
            // Focus goes to the field at once, so the user can start typing the name.
            inputZoneName.requestFocus()
        }
    }

    private fun submitZoneName(binding: FragmentZoneCreateBinding, view: View) {
        // A null Editable becomes an empty name, so submitName always gets a String.
        val name = binding.inputZoneName.text?.toString() ?: ""
        viewModel.submitName(name)
        activity?.hideKeyboard()
    }
}
