/*
 * Drives the firmware update screen. The injected view model sends states and events, and this
 * fragment turns them into one of three panels, toolbar changes, dialogs and a file picker.
 * onState maps each consumed state to showReady, showProgress, showLoading or showCompleted, which
 * switch panels and move a background color animation forward or back. onEvent shows dialogs or
 * launches the picker, and the user's choices go back to the view model through calls such as
 * startFirmwareUpdate, onUpdateRequested and onCloseClick. The animator is built in onViewCreated
 * and has an update listener only between onStart and onStop.
 */
package com.rensabex.talsania.ui.light.update

import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.rensabex.talsania.databinding.FragmentFirmwareUpdateBinding
import dialog.setNegativeButtonDismiss
import app.extensions2.beginDelayedTransitionGroup
import app.extensions2.getThemeColor
import app.firmware.EmbeddedFirmware
import app.navigation.AnyFileNavigator
import app.resources.AppResourceIds
import app.resources.BaseResourceIds
import app.resources.DimenIds
import app.resources.StyleIds
import app.sdk.ResourceSource
import com.rensabex.talsania.ext.addOnBackPressedCallback
import com.rensabex.talsania.ext.popBackOrHideKeyboard
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBinding
import com.rensabex.talsania.ui.shared.util.files.UnencryptedAssetFileProvider
import com.rensabex.talsania.ui.shared.util.files.UriFileProvider
import com.rensabex.talsania.ui.light.update.FirmwareUpdateViewModel2 as FirmwareUpdateState
import java.io.File
import javax.inject.Inject
import androidx.activity.result.contract.ActivityResultContracts

class FirmwareUpdateFragment : BaseFragment<FirmwareUpdateState, FirmwareUpdateEvent>(
  BaseResourceIds.layoutFirmwareUpdate
) {

  private val binding by createViewBinding(FragmentFirmwareUpdateBinding::bind)
  /**
   * Holds only the error dialog from showErrorDialog. showCompleted dismisses it if it is still
   * showing, and onDestroyView drops the reference.
   */
  private var confirmDialog: AlertDialog? = null
  /**
   * Null until setupAnimator runs in onViewCreated. Every use goes through a safe call, so earlier
   * calls do nothing.
   */
  private var colorAnimator: ValueAnimator? = null

  /**
   * Registered as a field initializer because activity result launchers must be registered before
   * the fragment starts. The result, a content Uri or null on cancel, goes to onImagePicked.
   */
  private val imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) {
    onImagePicked(it)
  }

  @Inject
  lateinit var viewModel: FirmwareUpdateViewModel

  @Inject
  lateinit var assetsProvider: ResourceSource

  /**
   * Rebuilt from the context on every access, so it may only be read while the fragment is
   * attached. The picked-file and embedded-asset providers both receive this same path.
   */
  private val imageFile: File
    get() = File(requireContext().filesDir, "image")

  private fun onImagePicked(uri: Uri?) {
    // A null Uri means the picker returned nothing, so no update starts.
    if (uri != null) {
      viewModel.startFirmwareUpdate(
        UriFileProvider(
          uri,
          imageFile,
          requireContext().contentResolver
        )
      )
    }
  }

  private fun dismissDialog() {
    confirmDialog?.let { if (it.isShowing) it.dismiss() }
  }

  private fun setupAnimator() {
    // Animates between two theme colors over the platform short animation time. onAnimationUpdate
    // paints the fragment root with each value.
    colorAnimator = ValueAnimator.ofArgb(
      requireContext().getThemeColor(StyleIds.colorAnimationStart),
      requireContext().getThemeColor(StyleIds.colorAnimationEnd)
    ).setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
  }

  private fun setupViews() {
    setupToolbar(binding.toolbar)
    binding.thirdInclude.startButton.setOnClickListener { onStartClicked(it) }
    binding.firstInclude.backButton.setOnClickListener { onBackClicked(it) }
  }

  private fun onStartClicked(view: View) {
    viewModel.onStartClick()
  }

  private fun onBackClicked(view: View) {
    popBackOrHideKeyboard()
  }

  private fun onAnimationUpdate(color: ValueAnimator) {
    view?.setBackgroundColor(color.animatedValue as Int)
  }

  private fun reverseAnimator() {
    // Reverses only after the animation has moved away from the start color, so a repeated ready
    // state does not replay it. A null animator also passes the check, but the safe call then does
    // nothing.
    if (colorAnimator?.animatedFraction != 0f) {
      colorAnimator?.reverse()
    }
  }

  private fun startAnimator() {
    // Starts only when the animation is not already at the end color, so progress states arriving
    // one after another, such as 10 and then 20 percent, do not restart it from the start color.
    if (colorAnimator?.animatedFraction != 1f) {
      colorAnimator?.start()
    }
  }

  private fun showCompleted(state: FirmwareUpdateState.Action.NewFirmwareVersion) {
    dismissDialog()
    startAnimator()
    showContent()
    // A required update shows a fixed status with no version. Otherwise the version from the state
    // is formatted into the message.
    binding.firstInclude.statusText.text = if (state.isRequired) {
      getString(AppResourceIds.firmwareRequiredStatus)
    } else {
      getString(AppResourceIds.newFirmwareVersionStatus, state.newFirmwareVersion)
    }
  }

  private fun showEmbeddedFirmware(firmware: EmbeddedFirmware?) {
    // The embedded firmware button appears only when the state carries firmware. Its click
    // captures that firmware, so the version and asset path sent are the ones shown on the button.
    if (firmware != null) {
      binding.thirdInclude.btnEmbeddedFirmwareVersion.apply {
        visibility = View.VISIBLE
        text = getString(
          AppResourceIds.embeddedFirmwareVersion,
          firmware.version.toString()
        )
        setOnClickListener { onEmbeddedFirmwareClicked(firmware, it) }
      }
    } else {
      binding.thirdInclude.btnEmbeddedFirmwareVersion.visibility = View.GONE
    }
  }

  private fun onEmbeddedFirmwareClicked(firmware: EmbeddedFirmware, view: View) {
    viewModel.onEmbeddedVersionAction(
      firmware.version,
      UnencryptedAssetFileProvider(Uri.parse(firmware.assetFilePath), imageFile, assetsProvider)
    )
  }

  private fun showProgress(state: FirmwareUpdateState.Action.Progress) {
    startAnimator()
    showProgressLayout()
    binding.secondInclude.apply {
      // Indeterminate mode is switched off first so the percentage shows. For example, 42 sets the
      // bar to 42 and formats the label with the string "42".
      progressBar.isIndeterminate = false
      progressBar.setProgress(state.percentage, true)
      lblProgress.text =
        getString(
          AppResourceIds.progressLabel,
          state.percentage.toString()
        )
      valueText.text =
        getString(AppResourceIds.progressDescription)
      lblProgress.visibility = View.VISIBLE
    }
    with(binding.toolbar) {
      title = getString(AppResourceIds.progressTitle)
      // No navigation icon is shown while the update runs; showReady puts it back.
      clearNavigationIcon()
    }
  }

  private fun showReady(state: FirmwareUpdateState.Action.SelectFirmware) {
    showReadyLayout()
    showEmbeddedFirmware(state.firmware)
    reverseAnimator()
    with(binding.toolbar) {
      title =
        getString(AppResourceIds.readyTitle)
      setNavigationIcon(DimenIds.navigationIcon)
    }
  }

  private fun showLoading() {
    startAnimator()
    showProgressLayout()
    binding.secondInclude.apply {
      // Loading has no known percentage, so the bar spins. The label uses INVISIBLE, which keeps
      // its space, unlike GONE.
      progressBar.isIndeterminate = true
      valueText.text = getString(AppResourceIds.loadingDescription)
      lblProgress.visibility = View.INVISIBLE
    }
    binding.toolbar.title = getString(AppResourceIds.loadingTitle)
  }

  /**
   * showProgressLayout, showReadyLayout and showContent each leave exactly one of the three
   * included panels visible.
   */
  private fun showProgressLayout() {
    binding.thirdInclude.root.visibility = View.GONE
    binding.secondInclude.root.visibility = View.VISIBLE
    binding.firstInclude.root.visibility = View.GONE
  }

  private fun showReadyLayout() {
    binding.thirdInclude.root.visibility = View.VISIBLE
    binding.secondInclude.root.visibility = View.GONE
    binding.firstInclude.root.visibility = View.GONE
  }

  private fun showConfirmDialog(): AlertDialog {
    // The positive button calls onConfirmClicked, which only tells the view model that the update
    // was requested.
    return commonStateBinding.setTitle(AppResourceIds.updateConfirmationTitle)
      .setMessage(AppResourceIds.updateConfirmationMessage)
      .setPositiveButton(AppResourceIds.positiveButton) { dialog, which -> onConfirmClicked(dialog, which) }
      .setNegativeButtonDismiss(AppResourceIds.negativeButton)
      .show()
  }

  private fun onConfirmClicked(dialog: DialogInterface, which: Int) {
    viewModel.onUpdateRequested()
  }

  private fun showContent() {
    binding.thirdInclude.root.visibility = View.GONE
    binding.secondInclude.root.visibility = View.GONE
    binding.firstInclude.root.visibility = View.VISIBLE
  }

  private fun showErrorDialog() {
    // Kept in confirmDialog so that a later completed state can dismiss it.
    confirmDialog =
      commonStateFlowOrNull.setTitle(AppResourceIds.errorTitle)
        .setMessage(AppResourceIds.errorMessage)
        .setNegativeButtonDismiss(AppResourceIds.dismissButton)
        .show()
  }

  private fun onCloseConfirmed(dialog: DialogInterface, which: Int) {
    // Closes the dialog itself, then tells the view model that the user confirmed closing.
    dialog.dismiss()
    viewModel.onCloseClick()
  }

  private fun onInstallClicked(
    event: FirmwareUpdateEvent.ShowRemoveSwitchesWarningDialog,
    dialog: DialogInterface,
    which: Int
  ) {
    // Uses the image provider carried by the warning event, so the update starts with the file
    // that raised the warning.
    viewModel.startFirmwareUpdate(event.imageProvider)
  }

  override fun onEvent(event: FirmwareUpdateEvent) {
    // Object events are matched by equality. ShowRemoveSwitchesWarningDialog carries data, so it
    // is matched by type. Any other event is ignored.
    if (event == FirmwareUpdateEvent.NavigateBack) {
      popBackOrHideKeyboard()
    } else if (event == FirmwareUpdateEvent.ShowInfoDialog) {
      commonStateBinding.setTitle(AppResourceIds.infoTitle)
        .setMessage(AppResourceIds.infoMessage)
        .setNegativeButtonDismiss(AppResourceIds.dismissButton)
        .show()
    } else if (event == FirmwareUpdateEvent.ShowCloseDialog) {
      commonStateBinding.setTitle(AppResourceIds.closeTitle)
        .setMessage(AppResourceIds.closeMessage)
        .setPositiveButton(AppResourceIds.positiveButton) { dialog, which ->
          onCloseConfirmed(dialog, which)
        }
        .setNegativeButtonDismiss(AppResourceIds.negativeButton)
        .show()
    } else if (event == FirmwareUpdateEvent.ShowUpdateConfirmationDialog) {
      showConfirmDialog()
    } else if (event is FirmwareUpdateEvent.ShowRemoveSwitchesWarningDialog) {
      commonStateBinding.setTitle(AppResourceIds.removeSwitchesWarningTitle)
        .setMessage(AppResourceIds.removeSwitchesWarningMessage)
        .setPositiveButton(AppResourceIds.positiveButton) { dialog, which ->
          onInstallClicked(
            event,
            dialog,
            which
          )
        }
        .setNegativeButtonDismiss(AppResourceIds.negativeButton)
        .show()
    } else if (event == FirmwareUpdateEvent.PickFile) {
      // The picked result arrives through imagePicker's callback, not here.
      AnyFileNavigator.launchFilePicker(imagePicker)
    } else if (event == FirmwareUpdateEvent.ShowErrorDialog) {
      showErrorDialog()
    }
  }

  override fun onState(state: FirmwareUpdateState) {
    with(binding) {
      state.state.consume { processState ->
        beginDelayedTransitionGroup(viewContainer)
        when (processState) {
          is FirmwareUpdateState.Action.SelectFirmware -> showReady(processState)
          is FirmwareUpdateState.Action.Progress -> showProgress(processState)
          is FirmwareUpdateState.Action.Reset -> showLoading()
          is FirmwareUpdateState.Action.NewFirmwareVersion -> showCompleted(processState)
        }
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // The listener is attached only while the fragment is started and is removed in onStop, so the
    // animator does not repaint the view while the fragment is stopped.
    colorAnimator?.addUpdateListener(::onAnimationUpdate)
  }

  override fun onStop() {
    super.onStop()
    colorAnimator?.removeAllUpdateListeners()
  }

  override fun onDestroyView() {
    // Clearing the reference before the view goes away leaves dismissDialog with nothing to
    // dismiss afterwards.
    confirmDialog = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // System back is handed to the view model instead of popping directly. The in-layout back
    // button pops directly through onBackClicked.
    addOnBackPressedCallback {
      viewModel.onBackPressed()
    }
    // The animator must exist before onStart attaches its update listener, so it is built here,
    // ahead of the views.
    setupAnimator()
    setupViews()
  }

  override fun provideViewModel(): FirmwareUpdateViewModel = viewModel
}
