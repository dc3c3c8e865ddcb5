/*
 * Drives the daylight calibration screen from the view model's CalibrationUiState and
 * CalibrationState events. While the process is NoTarget, section one is shown, the screen is kept
 * on, and both the toolbar close action and back press open a cancel dialog that finishes without
 * a result. When the process becomes a NamedTarget, section two shows the target name, the toolbar
 * is hidden and the screen may turn off again. Leaving from there, or receiving an Initial event,
 * finishes the activity with RESULT_OK. The viewModel field must be assigned before the base class
 * requests it through provideViewModel.
 */
package com.rensabex.talsania.ui.calibration.daylight.application

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.rensabex.talsania.R
import com.rensabex.talsania.databinding.FragmentDaylightCalibrationBinding
import com.rensabex.talsania.ext.addOnBackPressedCallback
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import dialog.setNegativeButtonDismiss
import app.extensions2.beginDelayedTransition
import extensions.clearKeepScreenOn
import app.extensions2.getDrawableCompat
import extensions.keepScreenOn
import app.observe.onChanged
import app.observe.valueOrNull

class DaylightCalibrationFragment :
    BaseFragment<CalibrationUiState, CalibrationState>(R.layout.fragment_daylight_calibration) {

    /**
     * Must be assigned before provideViewModel is called; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DaylightCalibrationViewModel

    private val binding: FragmentDaylightCalibrationBinding by createViewBindingWithDefaults(
        FragmentDaylightCalibrationBinding::bind
    )

    private fun onFinishClicked(view: View) {
        viewModel.onFinishClicked()
    }

    private fun setupToolbar(target: CalibrationUiState.CalibrationTarget, subtitle: String) {
        when (target) {
            CalibrationUiState.CalibrationTarget.NoTarget -> {
                binding.toolbar.apply {
                    title = getString(R.string.daylight_calibration_title)
                    setSubtitle(subtitle)
                    navigationIcon = requireContext().getDrawableCompat(R.drawable.ic_close)
                    // Closing from the toolbar asks for confirmation instead of finishing at once.
                    setToolbarCloseAction(this) { showConfirmDialog() }
                }
            }
            is CalibrationUiState.CalibrationTarget.NamedTarget -> {
                // isInvisible keeps the toolbar's layout space, so the content below does not
                // shift up.
                binding.toolbar.isInvisible = true
            }
        }
    }

    private fun showConfirmDialog() {
        createDialogBuilder()
            .setTitle(R.string.daylight_calibration_cancel_title)
            .setMessage(R.string.daylight_calibration_cancel_message)
            .setPositiveButton(R.string.alert_button_ok) { d, i -> onConfirmClicked(d, i) }
            .setNegativeButtonDismiss(R.string.alert_button_cancel)
            .setCancelable(false)
            .show()
    }

    /**
     * Finishes without calling setResult, unlike finishWithResult, so cancelling never reports
     * RESULT_OK.
     */
    private fun onConfirmClicked(d: DialogInterface, i: Int) {
        requireActivity().supportFinishAfterTransition()
    }

    private fun finishWithResult() {
        val activity = requireActivity()
        // The result is set before finishing so the launching screen receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK)
        activity.supportFinishAfterTransition()
    }

    override fun handleState(state: CalibrationUiState) {
        // Starting the transition before the visibility changes below lets them animate.
        view?.beginDelayedTransition(false)

        val subtitle = state.subtitle.valueOrNull()
        val sensorType = state.sensorType.valueOrNull()
        val process = state.process.valueOrNull()

        // The toolbar is configured only once subtitle, sensor type and process all have values.
        if (subtitle != null && sensorType != null && process != null) {
            setupToolbar(process, subtitle)
        }

        state.process.onChanged {
            when (it) {
                CalibrationUiState.CalibrationTarget.NoTarget -> {
                    binding.sectionOne.root.isVisible = true
                    binding.sectionTwo.root.isGone = true
                    // The screen stays on while calibration is in progress; the result branch
                    // clears this flag.
                    requireActivity().window.keepScreenOn()
                }

                is CalibrationUiState.CalibrationTarget.NamedTarget -> {
                    binding.sectionTwo.descriptionText.text =
                        getString(R.string.daylight_calibration_result, it.calibrationTargetName)
                    binding.sectionOne.root.isGone = true
                    binding.sectionTwo.root.isVisible = true

                    requireActivity().window.clearKeepScreenOn()

                    // Back press from the result section finishes with RESULT_OK, whereas the
                    // handler added in onViewCreated opens the cancel dialog.
                    addOnBackPressedCallback {
                        finishWithResult()
                    }
                }
            }
        }
    }

    /**
     * Returns the lateinit field, so it fails if called before viewModel is assigned.
     */
    override fun provideViewModel(): DaylightCalibrationViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.toolbar
        setCloseButton(toolbar)

        // The finish button only notifies the view model; this listener does not close the screen
        // itself.
        binding.sectionTwo.actionButton.setOnClickListener {
            onFinishClicked(it)
        }
        addOnBackPressedCallback { showConfirmDialog() }
    }

    /**
     * Only the Initial event closes the screen, reporting RESULT_OK; every other event is ignored.
     */
    override fun onEvent(event: CalibrationState) {
        when (event) {
            is CalibrationState.Initial -> {
                finishWithResult()
            }
            else -> { /* NOP */
            }
        }
    }
}
