/*
 * Builds the configuration screen from observed state, turning each group of configuration items
 * into a header plus one widget per item inside a single content layout. onState rebuilds that
 * layout on every components emission. Each add…View method reads the item's current value, sets
 * the widget's initial look, and registers listeners so later value changes update the widget and
 * user input writes back to the value. Toolbar clicks and button widgets call the view model or
 * navigate, and onEvent turns view-model routes into back or forward navigation.
 */
package com.rensabex.talsania.ui.configuration

import android.os.Bundle
import android.view.View
import actions.ButtonActionView
import actions.TestStateType
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.configurations.ConfigurationUnit
import com.rensabex.talsania.ext.hideKeyboard
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ext.popBackOrHideKeyboard
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import com.rensabex.talsania.ui.configuration.enumeration.SingleSelectionView
import com.rensabex.talsania.ui.configuration.integer.HorizontalSliderView
import com.rensabex.talsania.ui.views.PlainSliderDelegateView
import com.rensabex.talsania.utils.createNavOptions
import com.rensabex.talsania.utils.withBackwardTransition
import com.rensabex.talsania.utils.withForwardTransition
import app.configuration3.ComponentsState
import app.configuration3.TitleView
import databinding.FragmentConfigurationBinding
import app.extensions2.beginDelayedTransition
import i18n.getContextStringResolver
import i18n.getFragmentStringResolver
import app.configuration2.ConfigurationGroup
import app.resources.AppResourceIds
import app.resources.BaseResourceIds
import app.selection.ComponentInfoView
import app.selection.SelectionOption
import app.device.slider.SliderConstraints
import ui.LabeledToggle

class ConfigurationFragment() :
    BaseFragment<ComponentsState, ConfigurationRoute>(BaseResourceIds.fragmentConfiguration) {

    private val binding by createViewBindingWithDefaults(FragmentConfigurationBinding::bind)

    /**
     * Must be assigned before the title or subtitle clicks fire or getViewModel is called, because
     * reading an unassigned lateinit property throws.
     */
    lateinit var viewModel: ConfigurationViewModel

    private fun addButtonActionView(item: ConfigurationItem.ButtonItem) {
        val actionView = ButtonActionView(requireContext())
        // The when covers every TestStateType, so a new type needs a branch here before this
        // compiles.
        actionView.componentName = when (item.button.type) {
            TestStateType.Action -> getString(AppResourceIds.buttonActionName)
        }
        // The initial enabled value is cast straight to Boolean. The listener below compares with
        // true instead, so a later null disables the button rather than failing.
        actionView.isEnabled = item.button.enabled.value as Boolean
        actionView.visibility = if (item.button.hidden.value == true) View.GONE else View.VISIBLE
        item.button.enabled.addListener { actionView.isEnabled = it == true }
        item.button.hidden.addListener { actionView.visibility = if (it == true) View.GONE else View.VISIBLE }

        // A click goes through handleNavigationEvent, which for Action pops back to the previous
        // destination.
        actionView.setOnClickListener { handleNavigationEvent(item.button.type) }

        binding.contentLayout.addView(actionView)
    }

    private fun addEnumValueView(item: ConfigurationItem.EnumItem) {
        val value = item.value
        val view = ComponentInfoView(requireContext()).apply {
            componentName = getFragmentStringResolver().resolve(value.label)
            componentDescription = getFragmentStringResolver().resolve(value.description)
        }

        val selectionView = SingleSelectionView(requireContext()).apply {
            // Each option is marked selected only when it equals the value's current value. A
            // property name that resolves to null becomes an empty string and is used as both the
            // label and the description argument.
            options = value.values.map {
                val propertyName = context.getContextStringResolver().resolve(it.propertyNameRef)
                    .orEmpty()
                SelectionOption(it, propertyName, it == value.currentValue, propertyName)
            }

            // The listener casts the changed item to SelectionOption and writes its wrapped value
            // back, so the selection view must only report SelectionOption instances.
            onStateChangeListener = { value.setValue((it as SelectionOption).value) }
        }

        view.setContent(selectionView)
        value.addRemoteEnabledListener {
            // The fragment's root view is qualified explicitly because the local val named view
            // shadows it here. It is the fragment view that animates the hide or show.
            this@ConfigurationFragment.view?.beginDelayedTransition()
            view.visibility = if (it == true) View.GONE else View.VISIBLE
        }
        // This sets the starting visibility, and the listener above handles later changes.
        // Remote-enabled values are hidden (GONE).
        view.visibility = if (value.isRemoteEnabled) View.GONE else View.VISIBLE

        binding.contentLayout.addView(view)
    }

    private fun addBoolValueView(item: ConfigurationItem.BoolItem) {
        val value = item.value
        val toggle = LabeledToggle(requireContext()).apply {
            componentName = getFragmentStringResolver().resolve(value.label)
            componentDescription = getFragmentStringResolver().resolve(value.description)

            setOnStateChangeListener { value.setValue(it) }
        }

        value.addRemoteEnabledListener {
            // view is the fragment's root view here, so the safe call skips the transition once
            // the view is gone.
            view?.beginDelayedTransition()
            toggle.visibility = if (it == true) View.GONE else View.VISIBLE
        }

        // currentValue must already hold a Boolean when the toggle is built, or this cast throws.
        toggle.value = value.currentValue as Boolean
        toggle.visibility = if (value.isRemoteEnabled) View.GONE else View.VISIBLE

        binding.contentLayout.addView(toggle)
    }

    private fun addIntValueView(item: ConfigurationItem.IntegerItem) {
        val value = item.value
        val slider = HorizontalSliderView(requireContext()).apply {
            attachSliderDelegate(PlainSliderDelegateView(requireContext()))
            componentName = getFragmentStringResolver().resolve(value.label)
            componentDescription = getFragmentStringResolver().resolve(value.description)
            componentAdapter = createSliderAdapter(value)
            setOnValueChangeListener { value.setIntValue(it) }
        }

        // Min, max and current value listeners each rebuild the whole SliderConstraints from the
        // latest three values. For example, a max change to 80 with current 40 and min 0 gives
        // SliderConstraints(0, 80, 40).
        value.addMinListener {
            slider.componentAdapter = createSliderAdapter(value)
        }
        value.addMaxListener {
            slider.componentAdapter = createSliderAdapter(value)
        }
        value.addValueListener {
            slider.componentAdapter = createSliderAdapter(value)
        }

        value.addRemoteEnabledListener {
            view?.beginDelayedTransition()
            slider.visibility = if (it == true) View.GONE else View.VISIBLE
        }
        slider.visibility = if (value.isRemoteEnabled) View.GONE else View.VISIBLE

        // This when is exhaustive over ConfigurationUnit, so adding a unit requires a matching
        // string here.
        val unit = when (value.unit) {
            ConfigurationUnit.MINUTES -> getString(AppResourceIds.unitMinutes)
            ConfigurationUnit.SECONDS -> getString(AppResourceIds.unitSeconds)
            ConfigurationUnit.PERCENTAGE -> getString(AppResourceIds.unitPercentage)
            ConfigurationUnit.KELVIN -> getString(AppResourceIds.unitKelvin)
        }
        slider.unit = unit

       // This relies on componentName having been set in the apply block above, since the
       // description is formatted from it.
       slider.valueContentDescription = getString(AppResourceIds.sliderValueContentDescription,slider.componentName)

        binding.contentLayout.addView(slider)
    }

    /**
     * Argument order is min, max, then current. For a range 0..100 at 40 this builds
     * SliderConstraints(0, 100, 40).
     */
    private fun createSliderAdapter(value: ConfigurationValue.Integer) = SliderConstraints(
        value.effectiveMinBound_inKelvins,
        value.effectiveMaxBound_inKelvins,
        value.currentValue
    )

    /**
     * Only the Action type exists. It leaves this screen through the factory's back direction with
     * a backward transition.
     */
    private fun handleNavigationEvent(type: TestStateType) {
        when (type) {
            TestStateType.Action -> {
                val direction = ConfigurationHeaders.factory.toBack()
                val options = createNavOptions().withBackwardTransition()
                navigateSafely(direction, options)
            }
        }
    }

    /**
     * Runs once per view creation and wires toolbar back, title and subtitle clicks. The back
     * action hides the keyboard before popping.
     */
    private fun initUi() = binding.run {
        toolbar.setToolbarBackAction {
            requireActivity().hideKeyboard()
            popBackOrHideKeyboard()
        }

        toolbar.setTitle(AppResourceIds.configurationTitle)
        // The keyboard is hidden and focus cleared first, so no field keeps focus through the
        // apply.
        titleText.setOnClickListener {
            requireActivity().hideKeyboard()
            contentLayout.clearFocus()
            viewModel.applyConfiguration()
        }
        // The save-as-template path clears focus in the same way before asking the view model.
        subtitleText.setOnClickListener {
            requireActivity().hideKeyboard()
            contentLayout.clearFocus()
            viewModel.onSaveAsTemplateClicked()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initUi needs the binding, so it runs only after super has created the view.
        initUi()
    }

    /**
     * Each components emission clears contentLayout and rebuilds every widget in the map's key
     * order. Within a group, the optional header comes before its items.
     */
    override fun onState(state: ComponentsState) = binding.run {
        state.components.observe { components: Map<ConfigurationGroup, List<ConfigurationItem>?> ->
            contentLayout.removeAllViews()
            components.keys.forEach { group ->
                components[group]?.let { list ->
                    // A group header is shown only when at least one of its items is not on
                    if (list.any { !it.isOn() }) {
                        contentLayout.addView(TitleView(requireContext()).apply {
                            title = getFragmentStringResolver().resolve(group.categoryNameRef)
                        })
                    }
                }

                // A null list for a group adds no items, because orEmpty turns it into an empty
                // list.
                components[group].orEmpty().forEach { item ->
                    when (item) {
                        is ConfigurationItem.BoolItem -> addBoolValueView(item)
                        is ConfigurationItem.EnumItem -> addEnumValueView(item)
                        is ConfigurationItem.IntegerItem -> addIntValueView(item)
                        is ConfigurationItem.ButtonItem-> addButtonActionView(item)
                    }
                }
            }
        }

        // The toolbar subtitle follows every subtitle emission independently of the component
        // rebuilds.
        state.subtitle.observe { toolbar.setSubtitle(it) }
    }

    /**
     * BackRoute pops the back stack, or hides the keyboard (going by the helper's name). DoneRoute
     * moves forward to the factory's done destination with a forward transition.
     */
    override fun onEvent(event: ConfigurationRoute) {
        when (event) {
            ConfigurationRoute.BackRoute -> popBackOrHideKeyboard()
            ConfigurationRoute.DoneRoute -> {
                val direction = ConfigurationHeaders.factory.toDone()
                val options = createNavOptions().withForwardTransition()
                navigateSafely(direction, options)
            }
        }
    }

    /**
     * Hands the lateinit view model to the base fragment, so it must already be assigned when the
     * base class calls this.
     */
    override fun getViewModel(): BaseViewModel = viewModel
}
