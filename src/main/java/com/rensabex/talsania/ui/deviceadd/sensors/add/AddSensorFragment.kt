/*
 * Drives the add-sensor screen from its view model's one-off actions and state updates. Actions
 * navigate, close the screen, finish the activity or raise alert dialogs whose buttons call back
 * into the view model or navigate home. State updates set the toolbar title and subtitle and swap
 * the icon and text content under a delayed transition. Only the message dialog is kept in a
 * field, so only that dialog is closed by later states, Message actions and view teardown. The
 * view model must be assigned before any button, back press or provideViewModel call reaches it.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.add

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.databinding.FragmentSensorAddBinding
import com.rensabex.talsania.ext.addOnBackPressedCallback
import com.rensabex.talsania.ext.navigate
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ext.popBackOrHideKeyboard
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBinding
import com.rensabex.talsania.utils.createNavOptions
import com.rensabex.talsania.utils.withForwardTransition
import dialog.setNegativeButtonDismiss
import app.extensions2.beginDelayedTransition
import extensions.resolveText
import app.ui.addsensor.getSensorTypeLabel
import app.resources.AppResourceIds
import app.resources.BaseResourceIds
import app.resources.DimenIds

class AddSensorFragment :
  BaseFragment<AddSensorState, AddSensorAction>(BaseResourceIds.fragmentSensorAdd) {

  private val binding by createViewBinding(FragmentSensorAddBinding::bind)

  /**
   * Only showMessageDialog assigns this, so dismissDialog never closes the dialogs from
   * buildDialog, showErrorDialog or showConfirmDialog.
   */
  private var dialog: AlertDialog? = null

  /**
   * Reading this before it is assigned throws UninitializedPropertyAccessException, for example
   * from a back press or a dialog button.
   */
  lateinit var viewModel: AddSensorViewModel

  /**
   * The dialog cannot be cancelled, so it closes only through reload or home. Both callers discard
   * the returned dialog, and the Message case passes null as the title.
   */
  private fun buildDialog(title: String?, message: String?): AlertDialog {
    return getCommonStateFlowOrNull()
      .setTitle(title)
      .setMessage(message)
      .setPositiveButton(
        AppResourceIds.reinitializeButton,
        { _, _ -> viewModel.reloadIfLoaded() },
      )
      .setCancelable(false)
      .setNegativeButton(
        AppResourceIds.homeButton,
        { _, _ ->
          navigateSafely(AddSensorFragmentDirections.actionToHome())
        },
      )
      .show()
  }

  private fun dismissDialog() {
    // A null or already hidden dialog makes this do nothing; the field keeps its value.
    if (dialog?.isShowing == true) {
      dialog?.dismiss()
    }
  }

  private fun showIntroContent() {
    binding.run {
      icon.setImageResource(DimenIds.introIcon)
      value.setText(AppResourceIds.introTitle)
      label.setText(AppResourceIds.introDescription)
      // Only the intro content installs this handler, and the error content does not replace it.
      toolbar.setNavigationOnClickListener {
        popBackOrHideKeyboard()
      }
    }
  }

  private fun showErrorContent() {
    binding.run {
      icon.setImageResource(DimenIds.errorIcon)
      value.setText(AppResourceIds.errorTitle)
      value.contentDescription = getString(AppResourceIds.errorTitle)
      label.setText(AppResourceIds.errorDescription)
      label.contentDescription = getString(AppResourceIds.errorDescription)
      toolbar.hideSubtitle()
    }
  }

  private fun showMessageDialog() {
    // Stored so that Loading or Cleared states, a later Message action or onDestroyView can close
    // it; it can be cancelled, unlike the other dialogs.
    dialog = setNegativeButtonDismiss(
      getCommonStateFlowOrNull()
        .setTitle(AppResourceIds.messageDialogTitle)
        .setMessage(AppResourceIds.messageDialogMessage),
      AppResourceIds.messageDialogDismiss,
    )
      .setCancelable(true)
      .show()
  }

  /**
   * The one button goes home and the dialog cannot be cancelled, so leaving this screen is the
   * only way out.
   */
  private fun showErrorDialog() {
    getCommonStateBinding()
      .setTitle(AppResourceIds.errorDialogTitle)
      .setMessage(AppResourceIds.errorDialogMessage)
      .setPositiveButton(AppResourceIds.homeButton) { _, _ -> navigateSafely(AddSensorFragmentDirections.actionToHome()) }
      .setCancelable(false)
      .show()
  }

  /**
   * The dialog offers no negative button and cannot be cancelled, so confirming, which hands the
   * found sensor to the view model, is its only exit.
   */
  private fun showConfirmDialog(event: AddSensorAction.SensorFound) {
    getCommonStateFlowOrNull()
      .setMessage(AppResourceIds.confirmDialogMessage)
      .setPositiveButton(AppResourceIds.confirmDialogButton) { _, _ -> viewModel.onSensorFound(event.sensor) }
      .setCancelable(false)
      .show()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Back presses go to the view model's refreshState instead of being handled by the fragment.
    addOnBackPressedCallback {
      viewModel.refreshState()
    }
  }

  override fun onDestroyView() {
    // Closing and clearing the message dialog here keeps it from outliving the view.
    dismissDialog()
    dialog = null

    super.onDestroyView()
  }

  override fun onEvent(event: AddSensorAction) {
    when (event) {
      is AddSensorAction.SensorAdded -> navigate(
        AddSensorFragmentDirections.actionToSensorAdded(event.sensorId),
        createNavOptions().withForwardTransition(),
      )

      is AddSensorAction.Close -> popBackOrHideKeyboard()

      is AddSensorAction.Finish -> requireActivity().supportFinishAfterTransition()

      is AddSensorAction.Timeout -> buildDialog(
        getString(AppResourceIds.timeoutDialogTitle),
        getString(AppResourceIds.timeoutDialogMessage),
      )

      is AddSensorAction.Done -> showMessageDialog()

      is AddSensorAction.AlreadyCommissioned -> showErrorDialog()

      is AddSensorAction.SensorFound -> showConfirmDialog(event)

      is AddSensorAction.Message -> {
        // Closing the tracked message dialog first keeps the new message dialog from stacking on
        // top of it.
        dismissDialog()

        buildDialog(
          null,
          event.text.resolveText(requireContext()),
        )
      }
    }
  }

  override fun onState(state: AddSensorState) {
    binding.run {
      state.subtitle.observe { toolbar.setSubtitle(it) }

      state.sensorType.observe { toolbar.setTitle(it.getSensorTypeLabel(context)) }

      state.state.observe { currentState ->
        view?.apply { beginDelayedTransition() }

        when (currentState) {
          AddSensorState.Selection.Loading -> dismissDialog()
          // Unset ends the activity rather than only this fragment.
          AddSensorState.Selection.Unset -> requireActivity().supportFinishAfterTransition()
          // Ready shows the error icon and texts, while Failed shows the intro content with its
          // back-navigation handler.
          AddSensorState.Selection.Ready -> showErrorContent()

          AddSensorState.Selection.Failed -> showIntroContent()

          AddSensorState.Selection.Cleared -> dismissDialog()
        }
      }
    }
  }

  /**
   * Returns the lateinit view model, so the base class must not call this before it is assigned.
   */
  override fun provideViewModel(): BaseViewModel = viewModel
}
