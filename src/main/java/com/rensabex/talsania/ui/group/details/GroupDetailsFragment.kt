package com.rensabex.talsania.ui.group.details

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.core.view.MenuItemCompat
import androidx.navigation.fragment.findNavController
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.databinding.FragmentGroupDetailsBinding
import com.rensabex.talsania.ext.popBackOrHideKeyboard
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import com.rensabex.talsania.ui.lists.RecyclerListView
import com.rensabex.talsania.ui.shared.SpecialSeekBarListener
import app.model2.Group2
import app.extensions2.beginDelayedTransition
import app.ui.slider.DualSeekBarController
import widgets.asSliderListener
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ui.bottomsheet.ListBottomSheetDialog
import com.rensabex.talsania.ui.group.details.options.group.GroupDetailsOption
import com.rensabex.talsania.ui.group.details.options.group.GroupOptionsAdapter
import com.rensabex.talsania.utils.createNavOptions
import com.rensabex.talsania.utils.withForwardTransition

class GroupDetailsFragment :
    BaseFragment<GroupDetailsState, GroupDetailsAction>(R.layout.fragment_group_details) {

    lateinit var viewModel: GroupDetailsViewModel

    private val binding by createViewBindingWithDefaults(FragmentGroupDetailsBinding::bind)

    /**
     * Read on first use. requireArguments throws if the fragment was created without arguments.
     */
    private val args by lazy {
        GroupDetailsFragmentArgs.fromBundle(requireArguments())
    }


    /**
     * Assigned only when the lights page view is built.
     */
    private lateinit var lightTabView: RecyclerListView

    /**
     * Created in onViewCreated from the slider and its background view. handleGroupState and
     * handleSliderState both depend on it.
     */
    private lateinit var sliderEffect: DualSeekBarController


    private val sliderListener = object : SpecialSeekBarListener() {
        // The fromUser flag (z) is not checked, so programmatic progress changes would reach the
        // view model too. Code that sets progress from state detaches this listener first.
        override fun onProgressChanged(bar: SeekBar?, i: Int, z: Boolean) {
            viewModel.onBrightnessChanged(i)
            binding.lblPercentage.text = getString(R.string.itemPercentage, i.toString())
        }
    }.asSliderListener()

    override fun handleState(state: GroupDetailsState) {
        with(binding) {
            state.group.consume { handleGroupState(it) }
            // Passes the current group, which can be null; handleSliderState treats null as 0
            // devices and switched off.
            state.sliderVisible.consume { handleSliderState(it, state.group.value) }
        }
    }

    private fun FragmentGroupDetailsBinding.handleSliderState(isVisible: Boolean, group: Group2?) {
        containerHeader.beginDelayedTransition()
        listOf(lblBrightness, lblPercentage).forEach {
            it.visibility = if (isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // The slider background becomes INVISIBLE, not GONE, so it keeps its space while the
        // labels collapse.
        sliderEffect.setBackgroundVisibility(
            if (isVisible) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        )
        if (isVisible) {
            containerMotion.transitionToStart()
            // The toggle is offered only when the group has at least one device. A null group
            // counts as 0 and hides it.
            toggleGroup.isVisible = (group?.deviceCount ?: 0) > 0
            // The listener is removed while isChecked is set, so the programmatic change is not
            // sent to setGroupOn. It is attached again right after.
            toggleGroup.setOnCheckedChangeListener(null)
            toggleGroup.isChecked = group?.isOn ?: false
            toggleGroup.setOnCheckedChangeListener { _, checked ->
                viewModel.setGroupOn(checked)
            }
        } else {
            toggleGroup.isVisible = false
        }
    }


    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            sliderEffect = DualSeekBarController(slider, backgroundSliderEffect)
            setupToolbar()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    private fun setupToolbar() {
        with(binding) {
            setupToolbarNavigation(toolbar) { findNavController().navigateUp() }
            toolbar.setNavigationIcon(R.drawable.icBack)
            toolbar.inflateMenu(R.menu.groupDetails)
            MenuItemCompat.setContentDescription(
                toolbar.menu.findItem(R.id.groupOptions),
                getString(R.string.itemGroupDetailsOptions)
            )
            MenuItemCompat.setContentDescription(
                toolbar.menu.findItem(R.id.delete),
                getString(R.string.itemGroupDetailsDelete)
            )
            // Returning true marks the item as handled. Unknown ids return false, so the click
            // passes on.
            toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.groupOptions -> {
                        viewModel.onOptionsClicked()
                        true
                    }
                    else -> false
                }
            }
            toolbar.centerIcon?.visibility = View.GONE
        }
    }

    private fun FragmentGroupDetailsBinding.handleGroupState(group: Group2) {
        containerHeader.beginDelayedTransition()
        lblPercentage.text = getString(R.string.itemPercentage, group.level.toString())
        sliderListener.setLevelLimit(group.levelLimit)
        // The listener is detached while the slider is moved programmatically
        sliderEffect.setSeekBarListener(null)
        sliderEffect.setProgress(group.level.coerceAtMost(group.levelLimit))
        sliderEffect.setSeekBarListener(sliderListener)
        lblGroupName.text = group.name
        // deviceCount picks the plural form and is also the formatted number, e.g. 1 gives the
        // singular text showing "1".
        lblDeviceCount.text =
            resources.getQuantityString(R.plurals.devicesCount, group.deviceCount, group.deviceCount)
        // This is the same detach, set, re-attach order as in handleSliderState. The checked state
        // is set here whatever the slider visibility, while visibility itself is left to
        // handleSliderState.
        toggleGroup.setOnCheckedChangeListener(null)
        toggleGroup.isChecked = group.isOn
        toggleGroup.setOnCheckedChangeListener { _, checked ->
            viewModel.setGroupOn(checked)
        }
        // lightTabView exists only after the lights page has been built in setupPager. Until then
        // the page reads the name from the latest state when it is created.
        if (::lightTabView.isInitialized) {
            lightTabView.setEmptyMessage(
                getString(R.string.emptyDescriptionGroupDetailsOverviewLights, group.name)
            )
        }
    }

    /**
     * Each action family goes to its own handler, and Idle pops back or hides the keyboard.
     */
    override fun handleEvent(event: GroupDetailsAction) {
        when (event) {
            is GroupDetailsAction.Idle -> popBackOrHideKeyboard()
            is GroupDetailsAction.Options -> handleShowOptionsEvent(event)
            else -> {}
        }
    }

    private fun handleShowOptionsEvent(event: GroupDetailsAction.Options) {
        when (event) {
            is GroupDetailsAction.Options.GroupOptions -> showGroupOptions(event.options)
        }
    }

    private fun showGroupOptions(options: List<Any>) {
        // The variable is declared before the dialog so the adapter's click lambda can close over
        // it. It is assigned before show(), so any click sees the dialog and dismisses it before
        // acting.
        var dialog: BottomSheetDialog? = null
        dialog = ListBottomSheetDialog(
            requireContext(),
            options,
            GroupOptionsAdapter { option ->
                dialog?.dismiss()
                // EnabledOption is handled here, by navigating or showing a toast; every other
                // option goes to the view model.
                if (option is GroupDetailsOption.EnabledOption) {
                    handleEnabledOption(option)
                }
            }
        )
        dialog.show()
    }

    /**
     * When enabled, this opens group settings for the group in the arguments. Otherwise a long
     * toast is shown and nothing navigates.
     */
    private fun handleEnabledOption(option: GroupDetailsOption.EnabledOption) {
        if (option.isEnabled) {
            navigateSafely(
                GroupDetailsFragmentDirections.toGroupSettings(args.groupId),
                withForwardTransition(createNavOptions())
            )
        } else {
            Toast.makeText(
                requireContext(),
                getString(
                    R.string.emptyDescriptionGroupDetailsOverviewLights,
                    getString(R.string.blockDeviceSettings)
                ),
                Toast.LENGTH_LONG
            ).show()
        }
    }


}
