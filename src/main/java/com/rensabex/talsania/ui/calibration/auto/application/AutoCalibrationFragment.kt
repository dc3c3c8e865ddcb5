/*
 * Drives the auto-calibration screen from two streams coming from AutoCalibrationViewModel:
 * CalibrationUiState, rendered in onState, and one-off AutoCalibrationState events, handled in
 * onEvent. While the target is NoTarget, the content panel shows a wait message and the screen is
 * kept on. Once the view model posts NamedTarget, the footer shows the target name with stop and
 * try-again controls. Most events open a non-cancelable dialog whose buttons either call
 * reloadIfLoaded or pop back. FailedState instead finishes the activity with RESULT_CANCELED. Both
 * lateinit fields must be assigned before the view is created.
 */
package com.rensabex.talsania.ui.calibration.auto.application

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.rensabex.talsania.R
import com.rensabex.talsania.databinding.FragmentSensorCalibrationApplicationBinding
import com.rensabex.talsania.ext.addOnBackPressedCallback
import com.rensabex.talsania.ext.popBackOrHideKeyboard
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import com.rensabex.talsania.ui.configuration.ConfigurationHost
import dialog.setNegativeButtonDismiss
import app.extensions2.beginDelayedTransition
import extensions.clearKeepScreenOn
import extensions.keepScreenOn

class AutoCalibrationFragment :
    BaseFragment<CalibrationUiState, AutoCalibrationState>(R.layout.fragment_sensor_calibration_application) {

    /**
     * Returned by provideViewModel and used by the click handlers, so it must be assigned before
     * either runs; reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AutoCalibrationViewModel
    private val binding by createViewBindingWithDefaults(FragmentSensorCalibrationApplicationBinding::bind)
    /**
     * Read in initUi during onViewCreated, so it has to be set before the view is created.
     */
    lateinit var configurationHost: ConfigurationHost

    override fun provideViewModel(): AutoCalibrationViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        // The system back press and the toolbar close action open the same cancel dialog.
        addOnBackPressedCallback { showCancelDialog() }
    }

    private fun initUi() {
        binding.toolbar.setToolbarCloseAction { showCancelDialog() }
        binding.footerPanel.apply {
            valueText.text = getString(
                when (configurationHost) {
                    ConfigurationHost.GROUP -> R.string.calibrating_group
                    ConfigurationHost.ZONE -> R.string.calibrating_zone
                    ConfigurationHost.LIGHT -> R.string.calibrating_light
                }
            )
            // Hidden at first; when clicked it calls onTryAgainClicked(), which posts StoppedState and so
            // re-runs reloadIfLoaded().
            btnTryAgain.visibility = View.GONE
            titleText.text = getString(R.string.stop)
            // The title text, labelled "stop", is the control that calls onStopClicked(). That posts
            // FailedState, which finishes the activity.
            titleText.setOnClickListener {
                viewModel.onStopClicked()
            }
            btnTryAgain.setOnClickListener {
                viewModel.onTryAgainClicked()
            }
        }
        // Visible only while the process is NoTarget; onState hides this panel once a NamedTarget
        // arrives.
        binding.contentPanel.messageText.text = getString(R.string.wait_a_while)
    }

    private fun showCancelDialog() {
        // The dialog cannot be dismissed by touching outside it. Yes finishes the activity without
        // calling setResult here, unlike FailedState in onEvent.
        commonStateFlowOrNull.setTitle(R.string.cancel_calibration)
            .setMessage(R.string.cancel_auto_calibration_desc)
            .setPositiveButton(R.string.yes) { _, _ -> requireActivity().supportFinishAfterTransition() }
            .setNegativeButtonDismiss(R.string.no)
            .setCancelable(false)
            .show()
    }

    /**
     * Each branch handles one event kind. FailedState finishes the activity, StoppedState reloads
     * directly, and every other state opens a non-cancelable dialog that either reloads or closes
     * the screen.
     */
    override fun onEvent(event: AutoCalibrationState) {
        when (event) {
            is AutoCalibrationState.FailedState -> {
                with(requireActivity()) {
                    // The caller gets RESULT_CANCELED for FailedState before the activity finishes.
                    setResult(Activity.RESULT_CANCELED)
                    supportFinishAfterTransition()
                }
            }
            is AutoCalibrationState.StoppedState -> viewModel.reloadIfLoaded()

            AutoCalibrationState.FinishedState -> {
                // FinishedState is the only dialog here that has no title. Its yes button finishes
                // the whole activity, where the other dialogs pop back.
                commonStateFlowOrNull.setMessage(R.string.calibration_started)
                    .setPositiveButton(R.string.calibrate_again) { _, _ ->
                        viewModel.reloadIfLoaded()
                    }
                    .setNegativeButton(R.string.yes) { _, _ ->
                        requireActivity().supportFinishAfterTransition()
                    }
                    .setCancelable(false)
                    .show()
            }

            AutoCalibrationState.RunningState -> {
                commonStateFlowOrNull.setTitle(R.string.calibration_started)
                    .setNegativeButton(R.string.yes) { _, _ ->
                        popBackOrHideKeyboard()
                    }
                    .setPositiveButton(R.string.calibrate_again) { _, _ ->
                        viewModel.reloadIfLoaded()
                    }
                    .setCancelable(false)
                    .show()
            }

            AutoCalibrationState.StartedState -> {
                commonStateFlowOrNull.setTitle(R.string.calibration_started)
                    .setMessage(R.string.manual_calibration_stop_desc)
                    .setNegativeButton(R.string.try_again) { _, _ ->
                        viewModel.reloadIfLoaded()
                    }
                    .setPositiveButton(R.string.no) { _, _ ->
                        popBackOrHideKeyboard()
                    }
                    .setCancelable(false)
                    .show()
            }

            // In PausedState both buttons call popBackOrHideKeyboard, so neither one reloads the
            // calibration.
            AutoCalibrationState.PausedState -> {
                commonStateFlowOrNull.setTitle(R.string.calibration_started)
                    .setMessage(R.string.calibration_paused)
                    .setNegativeButton(R.string.ok) { _, _ ->
                        popBackOrHideKeyboard()
                    }
                    .setPositiveButton(R.string.no) { _, _ ->
                        popBackOrHideKeyboard()
                    }
                    .setCancelable(false)
                    .show()
            }

            AutoCalibrationState.IdleState -> {
                commonStateFlowOrNull.setTitle(R.string.calibration_started)
                    .setMessage(R.string.calibration_idle)
                    .setNegativeButton(R.string.try_again) { _, _ ->
                        viewModel.reloadIfLoaded()
                    }
                    .setPositiveButton(R.string.no) { _, _ ->
                        popBackOrHideKeyboard()
                    }
                    .setCancelable(false)
                    .show()
            }

            AutoCalibrationState.CancelledState -> {
                commonStateFlowOrNull.setTitle(R.string.calibration_started)
                    .setMessage(R.string.calibration_cancelled)
                    .setNegativeButton(R.string.try_again) { _, _ ->
                        viewModel.reloadIfLoaded()
                    }
                    .setPositiveButton(R.string.no) { _, _ ->
                        popBackOrHideKeyboard()
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    override fun onState(state: CalibrationUiState) {
        // Starting the transition before the visibility changes lets the swap between the content
        // and footer panels animate.
        view?.beginDelayedTransition(false)
        // The view model first posts NoTarget with the subtitle, then NamedTarget(targetName) once
        // startCalibration returns. If startCalibration throws, NamedTarget is never posted, so
        // the wait message stays shown and the screen stays on.
        state.process.consume { target ->
            when (target) {
                CalibrationUiState.CalibrationTarget.NoTarget -> {
                    binding.contentPanel.root.visibility = View.VISIBLE
                    binding.footerPanel.root.visibility = View.GONE
                    requireActivity().window.keepScreenOn()
                }
                is CalibrationUiState.CalibrationTarget.NamedTarget -> {
                    // Replaces the host-based text that initUi set with the calibrating target's
                    // own name.
                    binding.footerPanel.valueText.text = getString(
                        R.string.calibrating_with_name,
                        target.calibrationTargetName
                    )
                    binding.contentPanel.root.visibility = View.GONE
                    binding.footerPanel.root.visibility = View.VISIBLE
                    // Keep-screen-on applies only while the calibration is still starting.
                    requireActivity().window.clearKeepScreenOn()
                    // Registered again each time a NamedTarget is consumed. This handler calls
                    // popBackOrHideKeyboard rather than showCancelDialog.
                    addOnBackPressedCallback { popBackOrHideKeyboard() }
                }
            }
        }
        // The subtitle is the targetName that the view model awaits from its
        // CachedCalibrationSource.
        state.subtitle.consume { subtitle ->
            binding.toolbar.subtitle = subtitle
        }
    }
}
