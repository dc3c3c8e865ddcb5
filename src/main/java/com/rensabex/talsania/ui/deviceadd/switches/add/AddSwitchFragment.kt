/*
 * Drives the add-switch screen from its ViewModel: onState renders each observed intent, and
 * onEvent reacts to one-off actions. For every intent, button visibility is set first. Then the
 * screen either fills the instruction list for a chosen switch type or shows the commissioning
 * layout. In that layout, updateView picks the image, animations, footer and summary by intent
 * subtype. Most clicks, plus toolbar and system back, only call ViewModel methods, while onEvent
 * opens dialogs, pops back, finishes the activity or launches the scene flow. One progress dialog
 * reference is shared: Back creates it, and ShowText, the ready state and onDestroyView dismiss
 * it.
 */
package com.rensabex.talsania.ui.deviceadd.switches.add

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.rensabex.talsania.R
import com.rensabex.talsania.databinding.FragmentSwitchAddBinding
import com.rensabex.talsania.ext.addOnBackPressedCallback
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ext.popBackOrHideKeyboard
import com.rensabex.talsania.ext.registerForSuccess
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import com.rensabex.talsania.ui.deviceadd.switches.scene.SceneFlowActivityArgs
import dialog.setNegativeButtonDismiss
import dialog.setPositiveButtonConfirm
import app.extensions2.beginDelayedTransition
import app.extensions2.getThemeColor
import extensions.resolveText
import app.model3.DeviceId
import app.model3.LocalIdValue
import app.navigation.SceneFlowNavigator
import switchinstruction.SwitchInstructionAdapter
import switchinstruction.SwitchInstructionMapper
import androidx.transition.AutoTransition

/**
 * The state type is AddSwitchViewModel2 and the event type AddSwitchAction, while provideViewModel
 * and every handler use the separately declared AddSwitchViewModel.
 */
class AddSwitchFragment : BaseFragment<AddSwitchViewModel2, AddSwitchAction>(R.layout.fragment_switch_add) {

    private val binding by
    createViewBindingWithDefaults(
        FragmentSwitchAddBinding::bind)

    /**
     * Must be assigned before provideViewModel or any click or back handler runs; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AddSwitchViewModel

    override fun provideViewModel() = viewModel

    /**
     * Holds only the most recent dialog from showProgressDialog; it is null until Back is first
     * handled and again after onDestroyView.
     */
    private var progressDialog: AlertDialog? = null

    override fun onDestroyView() {
        // Dismisses and drops the dialog reference with the view. Until Back shows a new dialog,
        // dismissProgressDialog then does nothing.
        dismissProgressDialog()
        progressDialog = null
        super.onDestroyView()
    }

    /**
     * This when has no subject: Done and Idle are matched by equality, the rest by type, and any
     * action not listed is ignored.
     */
    override fun onEvent(event: AddSwitchAction) {
        when {
            event == AddSwitchAction.Done -> popBackOrHideKeyboard()
            // Idle finishes the whole activity, whereas Done only goes through
            // popBackOrHideKeyboard.
            event == AddSwitchAction.Idle -> requireActivity().supportFinishAfterTransition()
            event is AddSwitchAction.Next -> showAssignSceneDialog()
            event is AddSwitchAction.GroupSwitchAction -> {
                // The group and zone flows differ only in the id passed: groupId is wrapped in
                // LocalIdValue and zoneId in DeviceId, each turned into a string, and
                // sceneLauncher handles the result.
                SceneFlowNavigator.launchSceneFlow(this.requireContext(),
                    SceneFlowActivityArgs(
                    switchId = event.switchId, groupId =
                    LocalIdValue(event.groupId).toString()), sceneLauncher)
            }
            event is AddSwitchAction.ZoneSwitchAction -> {
                SceneFlowNavigator.launchSceneFlow(this.requireContext(), SceneFlowActivityArgs(
                    switchId = event.switchId, zoneId =
                        DeviceId(event.zoneId).toString()), sceneLauncher)
            }
            event is AddSwitchAction.ShowText -> {
                // Closes any open progress dialog first, so only the error dialog remains on
                // screen.
                dismissProgressDialog()
                showErrorDialog(
                    text = event.text.resolveText(requireContext()))
            }
            // Finish shows fixed title and message strings rather than text carried by the event.
            event is AddSwitchAction.Finish -> showErrorDialog(
                title = getString(R.string.finish_error_title),
                text = getString(R.string.finish_error_message))
            // Each Back opens a new progress dialog and replaces the stored reference.
            event is AddSwitchAction.Back -> showProgressDialog()
        }
    }

    /**
     * As a property initializer, this is registered when the fragment is constructed; the success
     * callback finishes the hosting activity.
     */
    private val sceneLauncher = registerForSuccess {
        requireActivity().supportFinishAfterTransition()
    }

    override fun onState(state: AddSwitchViewModel2) {
        // Runs for each observed intent. view?.run skips only the transition when there is no
        // view; the binding updates below still run.
        state.state.observe { intent ->
            view?.run {
                val transition = AutoTransition()
                // excludeTarget(view, true) leaves a view out of the transition and false lets it
                // back in. So for SimpleIntent the static image and test animation change without
                // animating, and for VisibilityIntent or ToggleIntent the added animation does.
                val simpleIntent = intent is AddSwitchViewModel2.AddSwitchIntent.TitledIntent.SimpleIntent
                val animationIntent = intent is AddSwitchViewModel2.AddSwitchIntent.TitledIntent.VisibilityIntent ||
                        intent is AddSwitchViewModel2.AddSwitchIntent.TitledIntent.ToggleIntent

                beginDelayedTransition(transition = transition
                    .excludeTarget(binding.imgSwitch, simpleIntent)
                    .excludeTarget(binding.testSwitchAnimation, simpleIntent)
                    .excludeTarget(binding.switchAddedAnimation, animationIntent))
            }

            // Runs before updateView, so TextIntent can then turn the two test buttons from GONE
            // into INVISIBLE.
            setButtonsVisibility(intent)

            when {
                // SwitchTypeSelected is tested before the general TitledIntent case; an intent
                // matching neither gets only the button visibility set above.
                intent is AddSwitchViewModel2.AddSwitchIntent.SwitchTypeSelected -> {
                    binding.toolbar.title = getString(R.string.switch_instructions_title)
                    binding.toolbar.subtitle = null

                    // setupUi installs this adapter; if it is missing or replaced, require throws
                    // IllegalArgumentException naming the actual class.
                    val adapter = binding.listSwitchInstructions.adapter
                    require(adapter is SwitchInstructionAdapter) {
                        "Adapter is not of type ${SwitchInstructionAdapter::class.java}, but ${adapter?.javaClass}"
                    }

                    adapter.items = (
                        SwitchInstructionMapper.getSwitchInstructions(
                            intent.switchType,
                            requireContext()
                        )
                    )
                    // Each branch shows one of the instruction list and the commissioning layout
                    // and hides the other.
                    binding.listSwitchInstructions.visibility = View.VISIBLE
                    binding.layoutSwitchCommissioning.visibility = View.GONE

                    // The background colours come from theme attributes, so they follow the active
                    // theme.
                    binding.bottomLayout.setBackgroundColor(
                        requireContext().getThemeColor(R.attr.instructionsBackgroundColor)
                    )
                }
                intent is AddSwitchViewModel2.AddSwitchIntent.TitledIntent -> {
                    binding.toolbar.run {
                        this.title = intent.title
                        this.subtitle = intent.subtitle
                    }
                    binding.listSwitchInstructions.visibility = View.GONE
                    binding.layoutSwitchCommissioning.visibility = View.VISIBLE

                    // Runs after the title, layout swap and setButtonsVisibility, so its per-type
                    // visibility changes take precedence.
                    updateView(intent)

                    binding.bottomLayout.setBackgroundColor(
                        requireContext().getThemeColor(R.attr.commissioningBackgroundColor)
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // System back and toolbar back both go to onBackClicked rather than popping, so the
        // ViewModel decides what back does.
        addOnBackPressedCallback {
            viewModel.onBackClicked()
        }
        setupUi()
    }

    private fun setupUi() {
        setToolbarBackAction(binding.toolbar) { viewModel.onBackClicked() }

        binding.btnAllGood.setOnClickListener {
            viewModel.onAllGood()
        }
        // Both finish buttons call onFinishClicked; setButtonsVisibility shows the primary one for
        // VisibilityIntent and the secondary one for ToggleIntent.
        binding.btnFinishPrimary.setOnClickListener {
            viewModel.onFinishClicked()
        }
        binding.btnFinishSecondary.setOnClickListener {
            viewModel.onFinishClicked()
        }

        binding.btnAssignScene.setOnClickListener {
            viewModel.onAssignSceneClicked()
        }
        binding.btnNext.setOnClickListener {
            viewModel.onSubmit()
        }

        // The ViewModel is reached only when this dialog closes, through onDismissed.
        binding.btnDoesntWork.setOnClickListener { showDoesntWorkDialog() }

        // Must be set before any SwitchTypeSelected intent is rendered, because onState requires
        // this adapter type.
        binding.listSwitchInstructions.adapter = SwitchInstructionAdapter()
    }

    private fun showDoesntWorkDialog() {
        dialogBuilder()
            .setTitle(R.string.switch_doesnt_work_title)
            .setMessage(R.string.switch_doesnt_work_message)
            .setPositiveButtonConfirm(R.string.action_ok)
            .setOnDismissListener {
                viewModel.onDismissed()
            }
            .show()
    }

    private fun showAssignSceneDialog() {
        // Not cancelable, so Close is the only way out, and it always navigates to the destination
        // from AddSwitchPresets.factory.
        dialogBuilder()
            .setTitle(R.string.assign_scene_dialog_title)
            .setMessage(R.string.assign_scene_dialog_message)
            .setPositiveButton(R.string.action_close) { _, _ ->
                navigateSafely(AddSwitchPresets.factory.create())
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Not cancelable: the user must either retry, which calls reloadIfLoaded, or close and
     * navigate away. Title and text may be null; ShowText passes no title.
     */
    private fun showErrorDialog(title: String? = null, text: String? = null): AlertDialog =
        alertDialogBuilder()
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(R.string.action_retry) { _, _ ->
                viewModel.reloadIfLoaded()
            }
            .setCancelable(false)
            .setNegativeButton(R.string.action_close) { _, _ ->
                navigateSafely(AddSwitchPresets.factory.create())
            }
            .show()

    private fun showProgressDialog() {
        // Cancelable by back, an outside touch or the Cancel button; the reference is kept so
        // later states can close it.
        progressDialog = alertDialogBuilder()
            .setTitle(R.string.progress_dialog_title)
            .setMessage(R.string.progress_dialog_message)
            .setNegativeButtonDismiss(R.string.action_cancel)
            .setCancelable(true)
            .show()
    }

    private fun dismissProgressDialog() {
        // The reference outlives dismissal, so isShowing avoids dismissing twice; a null reference
        // makes this do nothing.
        progressDialog?.run {
            if (isShowing) dismiss()
        }
    }

    /**
     * Every flag is reassigned on each call, so nothing carries over from the previous intent. For
     * example, ToggleIntent shows only btnFinishSecondary and btnAssignScene,
     * SwitchTypeTitledIntent only btnNext, and an intent of none of these types hides all six.
     */
    private fun setButtonsVisibility(intent: AddSwitchViewModel2.AddSwitchIntent) {
        val simpleIntent = intent is AddSwitchViewModel2.AddSwitchIntent.TitledIntent.SimpleIntent
        val togglIntent = intent is AddSwitchViewModel2.AddSwitchIntent.TitledIntent.ToggleIntent

        binding.run {
            btnAllGood.isVisible = simpleIntent
            btnDoesntWork.isVisible = simpleIntent
            btnFinishPrimary.isVisible = intent is AddSwitchViewModel2.AddSwitchIntent.TitledIntent.VisibilityIntent
            btnFinishSecondary.isVisible = togglIntent
            btnAssignScene.isVisible = togglIntent
            btnNext.isVisible =
                intent is AddSwitchViewModel2.AddSwitchIntent.TitledIntent.SwitchTypeTitledIntent
        }
    }

    private fun AddSwitchViewModel2.AddSwitchIntent.TitledIntent.setFooterText() {
        // This when produces a value and has no else, so it must cover every TitledIntent subtype;
        // a new subtype fails to compile here until it is given a footer.
        @StringRes val textRes = when (this) {
            is AddSwitchViewModel2.AddSwitchIntent.TitledIntent.SimpleIntent ->
                R.string.switch_test_footer
            is AddSwitchViewModel2.AddSwitchIntent.TitledIntent.VisibilityIntent ->
                if (isVisible) R.string.switch_added_footer_enabled
                else R.string.switch_added_footer_disabled
            is AddSwitchViewModel2.AddSwitchIntent.TitledIntent.TextIntent ->
                R.string.switch_error_footer
            is AddSwitchViewModel2.AddSwitchIntent.TitledIntent.ToggleIntent ->
                if (isEnabled) R.string.switch_added_footer_enabled
                else R.string.switch_added_footer_disabled
            is AddSwitchViewModel2.AddSwitchIntent.TitledIntent.SwitchTypeTitledIntent ->
                SwitchInstructionMapper.getSwitchTypeTitleRes(switchType)
        }

        binding.footerText.setText(textRes)
    }

    private fun AddSwitchViewModel2.AddSwitchIntent.TitledIntent.setSummaryText() {
        // Unlike the footer, this when has an else: VisibilityIntent and SwitchTypeTitledIntent
        // get null, which clears any earlier summary.
        val title = when (this) {
            is AddSwitchViewModel2.AddSwitchIntent.TitledIntent.SimpleIntent ->
                getString(R.string.switch_test_summary)
            is AddSwitchViewModel2.AddSwitchIntent.TitledIntent.ToggleIntent ->
                getString(R.string.switch_added_summary)
            is AddSwitchViewModel2.AddSwitchIntent.TitledIntent.TextIntent ->
                getString(R.string.switch_error_summary)
            else -> null
        }

        binding.summaryText.text = title
    }

    @Suppress("LongMethod")
    private fun updateView(intent: AddSwitchViewModel2.AddSwitchIntent.TitledIntent) {
        // Footer and summary are set first for every TitledIntent; the branch below then picks the
        // image, animations and toolbar icon.
        intent.setFooterText()
        intent.setSummaryText()

        binding.run {
            when (intent) {
                is AddSwitchViewModel2.AddSwitchIntent.TitledIntent.SwitchTypeTitledIntent -> {
                    // Reaching the ready state closes any progress dialog still open from Back.
                    dismissProgressDialog()
                    imgSwitch.setImageResource(R.drawable.imageSwitchReady)
                    imgSwitch.visibility = View.VISIBLE
                    testSwitchAnimation.visibility = View.GONE
                    switchAddedAnimation.visibility = View.GONE
                    toolbar.setNavigationIcon(R.drawable.iconClose)
                }
                is AddSwitchViewModel2.AddSwitchIntent.TitledIntent.TextIntent -> {
                    // The error state overrides setButtonsVisibility: both test buttons become
                    // INVISIBLE, keeping their space, instead of GONE, and the navigation icon is
                    // removed.
                    imgSwitch.setImageResource(R.drawable.imageSwitchError)
                    imgSwitch.visibility = View.VISIBLE
                    testSwitchAnimation.visibility = View.GONE
                    switchAddedAnimation.visibility = View.GONE

                    btnAllGood.visibility = View.INVISIBLE
                    btnDoesntWork.visibility = View.INVISIBLE
                    toolbar.clearNavigationIcon()
                }
                is AddSwitchViewModel2.AddSwitchIntent.TitledIntent.SimpleIntent -> {
                    // SimpleIntent shows only the test animation, and VisibilityIntent and
                    // ToggleIntent only the added animation. Neither branch touches the toolbar
                    // icon, so it keeps whatever the previous state set.
                    imgSwitch.isVisible = false
                    testSwitchAnimation.isVisible = true
                    switchAddedAnimation.isVisible = false
                }
                is AddSwitchViewModel2.AddSwitchIntent.TitledIntent.VisibilityIntent,
                is AddSwitchViewModel2.AddSwitchIntent.TitledIntent.ToggleIntent -> {
                    imgSwitch.isVisible = false
                    testSwitchAnimation.isVisible = false
                    switchAddedAnimation.isVisible = true
                }
            }
        }
    }
}
