/*
 * Shows the scene configuration screen, where the user either sets brightness and color
 * temperature for a whole group of lights or adjusts each light in a list. onViewCreated wires the
 * click listeners, both group sliders and the list adapter, and each of them forwards user input
 * to the view model. The view model answers with SceneConfigurationState, which handleState reads
 * field by field through consumePending to switch layouts, fill texts and sliders, and hand the
 * lights to the adapter. A Completed event then navigates to the success destination.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene.configuration

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import com.rensabex.talsania.R
import com.rensabex.talsania.databinding.FragmentSceneConfigurationBinding
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import com.rensabex.talsania.ui.views.MainSliderDelegateView
import com.rensabex.talsania.utils.createNavOptions
import com.rensabex.talsania.utils.withForwardTransition
import slider.bindValueListener
import lists.SpacingItemDecoration
import app.device.slider.SliderConstraints
import app.extensions2.beginDelayedTransition

class SceneConfigurationFragment :
    BaseFragment<SceneConfigurationState, SceneConfigurationEvent>(R.layout.fragment_scene_configuration) {

    /**
     * Must be assigned before any listener fires or provideViewModel is called, because both read
     * it; reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SceneConfigurationViewModel

    private val binding by createViewBindingWithDefaults(FragmentSceneConfigurationBinding::bind)

    override fun provideViewModel(): SceneConfigurationViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        setUpGroupBrightnessSlider()
        setUpGroupColorTemperatureSlider()
        setUpLightsRecyclerView()
    }

    override fun handleState(state: SceneConfigurationState) {
        // The setup type block comes before the group block on purpose, because the group block
        // checks the brightness slider's visibility, which this block sets.
        state.setupType.consumePending {
            view?.beginDelayedTransition()
            when (it) {
                SceneConfigurationState.SetupType.ALL_LIGHTS -> {
                    showAllLightsLayout()
                }
                SceneConfigurationState.SetupType.INDIVIDUAL -> {
                    showIndividualLayout()
                }
            }
        }

        state.group.consumePending { group ->
            binding.textSeven.text = getString(
                R.string.scene_configuration_setup_brightness_percentage,
                group.brightnessLevel.toString()
            )
            // deviceCount is passed twice: the first picks the plural form and the second fills
            // the number into the text. For example, a count of 1 gives the singular wording.
            binding.textSix.text = resources.getQuantityString(
                R.plurals.scene_configuration_selected_lights,
                group.deviceCount,
                group.deviceCount
            )
            // The listener reports values within the group's brightnessLevelRange, while the
            // constraints below fix the slider's own bounds at 0 to 100 and start it at the
            // current level.
            binding.sliderGroupBrightness.bindValueListener(
                group.brightnessLevelRange.first,
                group.brightnessLevelRange.last
            ) { value -> viewModel.onBrightnessChange(value) }
            binding.sliderGroupBrightness.setComponentAdapter(
                SliderConstraints(
                    0,
                    100,
                    group.brightnessLevel
                )
            )
            // Relies on the setup type block above having already shown or hidden the brightness
            // slider, since that visibility decides whether color temperature is shown.
            updateColorTemperatureSlider(group.colorTemperatureLevel, group.colorTemperatureRange)
        }

        state.lights.consumePending { lights ->
            val adapter = binding.listLights.adapter
            // This depends on setUpLightsRecyclerView having installed a LightSceneAdapter. Any
            // other adapter, or none, fails loudly instead of silently dropping the lights.
            if (adapter is LightSceneAdapter) {
                adapter.items = lights
            } else {
                throw IllegalArgumentException("Adapter is not of type ${LightSceneAdapter::class.java}, but ${adapter?.javaClass}")
            }
        }
    }

    override fun onEvent(event: SceneConfigurationEvent) {
        when (event) {
            SceneConfigurationEvent.Completed -> {
                // Leaves for the setup success destination with a forward transition.
                navigateSafely(
                    SceneConfigurationNavigation.action(),
                    withForwardTransition(createNavOptions())
                )
            }
        }
    }

    private fun showAllLightsLayout() {
        binding.textOne.isSelected = true
        binding.textTwo.isSelected = false
        binding.groupSlider.visibility = View.VISIBLE
        binding.sliderGroupBrightness.visibility = View.VISIBLE
        // isEnabled holds the result of the last updateColorTemperatureSlider call, so the slider
        // reappears only if a value and a range were both known.
        binding.sliderGroupColorTemperature.visibility =
            if (binding.sliderGroupColorTemperature.isEnabled) View.VISIBLE else View.GONE
        binding.listLights.visibility = View.GONE
    }

    private fun showIndividualLayout() {
        binding.textOne.isSelected = false
        binding.textTwo.isSelected = true
        binding.groupSlider.visibility = View.GONE
        binding.sliderGroupBrightness.visibility = View.GONE
        binding.sliderGroupColorTemperature.visibility = View.GONE
        binding.listLights.visibility = View.VISIBLE
    }

    private fun setupClickListeners() {
        // These clicks only tell the view model what was chosen; the layout itself changes later,
        // when the new setup type comes back through handleState.
        binding.textFour.setOnClickListener { viewModel.submit() }
        binding.textOne.setOnClickListener {
            viewModel.selectSetupType(SceneConfigurationState.SetupType.ALL_LIGHTS)
        }
        binding.textTwo.setOnClickListener {
            viewModel.selectSetupType(SceneConfigurationState.SetupType.INDIVIDUAL)
        }
    }

    private fun setUpGroupBrightnessSlider() {
        binding.sliderGroupBrightness.apply {
            attachSliderDelegate(MainSliderDelegateView(requireContext()))
            // This listener and the bindValueListener set in handleState both report to
            // onBrightnessChange.
            setOnValueChangeListener { viewModel.onBrightnessChange(it) }
            setComponentName(getString(R.string.scene_configuration_brightness))
            setUnit(getString(R.string.common_percentage))
            setValueContentDescription(getString(R.string.app_brightness_content_description_key))
        }
    }

    private fun setUpGroupColorTemperatureSlider() {
        binding.sliderGroupColorTemperature.apply {
            attachSliderDelegate(MainSliderDelegateView(requireContext()))
            setOnValueChangeListener { viewModel.onColorTemperatureChange(it) }
            setComponentName(getString(R.string.all_lights_add_color_temperature))
            setUnit(getString(R.string.all_lights_add_color_temperature_unit))
            setValueContentDescription(getString(R.string.app_color_temperature_content_description_key))
        }
    }

    private fun setUpLightsRecyclerView() {
        binding.listLights.apply {
            // Each row reports toggles, brightness and color temperature for its own light, and
            // the view model decides the new list.
            adapter = LightSceneAdapter(
                onClick = { viewModel.onToggleChange(it) },
                onBrightnessLevelChanged = { light, brightness ->
                    viewModel.onLightBrightnessChanged(
                        light,
                        brightness
                    )
                },
                onColorTemperatureLevelChanged = { light, temperature ->
                    viewModel.onLightColorTemperatureChanged(
                        light,
                        temperature
                    )
                }
            )
            addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimensionPixelSize(
                        R.dimen.scene_configuration_lights_spacing
                    )
                )
            )
            // Tells the RecyclerView that changes to the adapter's contents do not alter its own
            // size.
            setHasFixedSize(true)
            // With change animations off, an updated row is rebound in place rather than
            // cross-faded between old and new views, so slider rows do not flash while being
            // dragged.
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
        }
    }

    // The color temperature slider is only shown when both a value and a range are known.
    private fun updateColorTemperatureSlider(value: Int?, range: IntRange?) {
        // For example, a value of 3000 with a range of 2700..6500 sets the bounds and shows the
        // slider, while a null value leaves the old constraints alone and disables it.
        val isSliderVisible = value != null && range != null
        if (value != null && range != null) {
            binding.sliderGroupColorTemperature.setComponentAdapter(
                SliderConstraints(
                    range.first,
                    range.last,
                    value
                )
            )
        }
        binding.sliderGroupColorTemperature.isEnabled = isSliderVisible
        // The slider stays hidden in individual mode, where the brightness slider is GONE, even if
        // both value and range are known.
        binding.sliderGroupColorTemperature.visibility =
            if (!isSliderVisible || binding.sliderGroupBrightness.visibility != View.VISIBLE) View.GONE else View.VISIBLE
    }
}
