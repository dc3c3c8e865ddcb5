/*
 * Shows the flashlight sensitivity setting as three radio buttons and sends the user's choice to
 * FlashlightViewModel. State comes in through onState, which checks the matching radio. A tap on
 * the title text reads the checked radio and calls changeSensitivity. The Close event posted after
 * a successful save then pops the screen.
 */
package com.rensabex.talsania.ui.settings.flashlight

import android.os.Bundle
import android.view.View
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.databinding.FragmentSettingsFlashlightBinding
import com.rensabex.talsania.ext.popBackOrHideKeyboard
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import state.FlashlightState

class FlashlightSettingsFragment : BaseFragment<FlashlightState, FlashlightEvent>(
    R.layout.fragment_settings_flashlight
) {

    private val binding by createViewBindingWithDefaults(FragmentSettingsFlashlightBinding::bind)
    /**
     * Has no initializer here, so it must be assigned before provideViewModel is called or the
     * title listener fires; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FlashlightViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setBackButton()
        binding.titleText.setOnClickListener {
            // The mapping here (first to HIGH, third to MEDIUM, second to LOW) must stay the
            // reverse of onState's mapping. With no radio checked the id is -1, no branch matches
            // and nothing is sent.
            when (binding.radioGroup.checkedRadioButtonId) {
                R.id.radio_first -> {
                    viewModel.changeSensitivity(TorchlightSensitivity.HIGH)
                }
                R.id.radio_third -> {
                    viewModel.changeSensitivity(TorchlightSensitivity.MEDIUM)
                }
                R.id.radio_second -> {
                    viewModel.changeSensitivity(TorchlightSensitivity.LOW)
                }
            }
        }
    }

    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onEvent(event: FlashlightEvent) {
        when (event) {
            // Reached only after the view model has finished saving the new sensitivity.
            FlashlightEvent.Close -> popBackOrHideKeyboard()
        }
    }

    override fun onState(state: FlashlightState) {
        // The radios change only when the state holds a sensitivity, so an empty state leaves the
        // group as the user left it.
        state.sensitivity.ifPresent { sensitivity ->
            when (sensitivity) {
                TorchlightSensitivity.HIGH -> {
                    binding.radioFirst.isChecked = true
                }
                TorchlightSensitivity.MEDIUM -> {
                    binding.radioThird.isChecked = true
                }
                TorchlightSensitivity.LOW -> {
                    binding.radioSecond.isChecked = true
                }
            }
        }
    }
}
