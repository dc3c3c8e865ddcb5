/*
 * Shows the user's name, email and avatar and turns view-model effects into navigation or dialogs.
 * State arrives through onState and is bound onto the labels and avatar image, while one-off
 * effects arrive through onEvent and each maps to a screen launch or a dialog. Button presses,
 * whether on the screen or in a dialog, call back into viewModel, which answers with further
 * effects. The viewModel field must be assigned before the view is created, because
 * provideViewModel, the click listener and the result callback all read it.
 */
package com.rensabex.talsania.ui.accountdetails

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.rensabex.talsania.databinding.FragmentAccountDetailsBinding
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import app.activity.contracts.RegistrationActivityContract
import dialog.setNegativeButtonDismiss
import app.navigation.LoginNavigator
import app.resources.AppResourceIds
import app.resources.BaseResourceIds
import app.resources.DimenIds
import accountdetails.UserProfileState

/**
 * The type arguments fix what onState and onEvent receive; the layout id is handed to the base
 * class.
 */
class AccountDetailsFragment : BaseFragment<
    UserProfileState,
    AccountDetailsEffect
>(
    BaseResourceIds.fragmentAccountDetails
) {
    // Registered as a field initializer because the Activity Result API requires registration
    // before the fragment is started. The callback asserts the returned result is non-null before
    // forwarding it.
    private val codeVerificationLauncher =
        registerForActivityResult(RegistrationActivityContract()) { result ->
            viewModel.onCodeVerificationResult(result!!)
        }
    // Reading this before it is assigned throws UninitializedPropertyAccessException.
    lateinit var viewModel: AccountDetailsViewModel

    private val binding: FragmentAccountDetailsBinding by createViewBindingWithDefaults(
        FragmentAccountDetailsBinding::bind
    )

    // Returns the same instance the fragment uses, so the base class and this class share one view
    // model.
    override fun provideViewModel(): AccountDetailsViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCloseButton(binding.toolbar)

        with(binding) {
            // The click carries no data; whatever follows comes back as an effect through onEvent.
            actionButton.setOnClickListener {
                viewModel.onActionButtonClicked()
            }
        }
    }

    override fun onEvent(event: AccountDetailsEffect) {
        when (event) {
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when the effect arrives.
            AccountDetailsEffect.NavigateBack -> LoginNavigator.launch(requireContext())
            is AccountDetailsEffect.NavigateToCodeVerification -> {
                // The event's email is the input handed to the registration contract.
                codeVerificationLauncher.launch(event.email)
            }

            AccountDetailsEffect.NavigateToSupport -> {
                // NavigateToSupport is answered with the error dialog, not a screen launch.
                createErrorDialog()
            }

            AccountDetailsEffect.NavigateHome -> {
                // NavigateHome is answered with the confirm dialog, not a screen launch.
                createConfirmDialog()
            }

            AccountDetailsEffect.PreconditionWarning.NoPreconditions -> {
                createWarningDialog()
            }

            is AccountDetailsEffect.PreconditionWarning.DeviceRemovalWarning -> {
                // Warning cases pass the whole event so the dialog can hand its
                // acceptedPreconditions back unchanged.
                createDeviceRemovalWarningDialog(event)
            }

            is AccountDetailsEffect.PreconditionWarning.NoBackupWarning -> {
                createNoBackupWarningDialog(event)
            }

            is AccountDetailsEffect.PreconditionWarning.ProjectsNotBackedUpWarning -> {
                createProjectsNotBackedUpWarningDialog(event)
            }

            is AccountDetailsEffect.PreconditionWarning.ProjectsWithNoContributorsWarning -> {
                createProjectsWithNoContributorsWarningDialog(event)
            }
        }
    }

    // Name goes to secondLabel and email to firstLabel, not the other way round.
    override fun onState(state: UserProfileState) {
        with(binding) {
            state.userName.observe { value ->
                secondLabel.setText(value)
                // Content description mirrors the text so accessibility services read the same
                // value.
                secondLabel.contentDescription = value
            }
            state.userEmail.observe { value ->
                firstLabel.setText(value)
                firstLabel.contentDescription = value
            }
            // Glide shows the placeholder until the avatar image has loaded into the view.
            state.avatarResource.observe { value ->
                Glide
                    .with(requireContext())
                    .load(value)
                    .placeholder(DimenIds.avatarPlaceholder)
                    .into(avatar)
            }
        }
    }

    // Not cancelable, so back press or an outside tap cannot close it; the only exit is the
    // positive button, which calls onErrorAcknowledged.
    private fun createErrorDialog() =
        commonStateBinding
            .setTitle(AppResourceIds.errorDialogTitle)
            .setMessage(AppResourceIds.errorDialogMessage)
            .setPositiveButton(AppResourceIds.errorDialogPositiveButton) { _, _ ->
                viewModel.onErrorAcknowledged()
            }
            .setCancelable(false)
            .show()

    // Positive button calls onActionConfirmed; the negative button only dismisses and tells the
    // view model nothing.
    private fun createConfirmDialog() =
        commonStateBinding
            .setTitle(AppResourceIds.confirmDialogTitle)
            .setMessage(AppResourceIds.confirmDialogMessage)
            .setPositiveButton(AppResourceIds.confirmDialogPositiveButton) { _, _ ->
                viewModel.onActionConfirmed()
            }.setNegativeButtonDismiss(AppResourceIds.dialogNegativeButton)
            .show()

    // Positive button calls the same onActionConfirmed as the confirm dialog; the negative button
    // dismisses without a callback.
    private fun createWarningDialog() =
        commonStateFlow
            .setTitle(AppResourceIds.noPreconditionsWarningTitle)
            .setMessage(AppResourceIds.noPreconditionsWarningMessage)
            .setPositiveButton(AppResourceIds.noPreconditionsWarningPositiveButton) { _, _ ->
                viewModel.onActionConfirmed()
            }.setNegativeButtonDismiss(AppResourceIds.dialogNegativeButton)
            .createDialogBuilder()

    // Accepting forwards this event's acceptedPreconditions to the device-removal handler;
    // declining sends nothing.
    private fun createDeviceRemovalWarningDialog(event: AccountDetailsEffect.PreconditionWarning.DeviceRemovalWarning) =
        commonStateFlow
            .setTitle(AppResourceIds.deviceRemovalWarningTitle)
            .setMessage(AppResourceIds.deviceRemovalWarningMessage)
            .setPositiveButton(AppResourceIds.warningPositiveButton) { _, _ ->
                viewModel.onDeviceRemovalWarningAccepted(event.acceptedPreconditions)
            }.setNegativeButtonDismiss(AppResourceIds.dialogNegativeButton)
            .createDialogBuilder()

    // Same pattern as the device removal dialog, but accepting reaches the no-backup handler.
    private fun createNoBackupWarningDialog(event: AccountDetailsEffect.PreconditionWarning.NoBackupWarning) =
        commonStateFlow
            .setTitle(AppResourceIds.noBackupWarningTitle)
            .setMessage(AppResourceIds.noBackupWarningMessage)
            .setPositiveButton(AppResourceIds.warningPositiveButton) { _, _ ->
                viewModel.onNoBackupWarningAccepted(event.acceptedPreconditions)
            }.setNegativeButtonDismiss(AppResourceIds.dialogNegativeButton)
            .createDialogBuilder()

    // Accepting forwards the event's acceptedPreconditions to the projects-not-backed-up handler.
    private fun createProjectsNotBackedUpWarningDialog(event: AccountDetailsEffect.PreconditionWarning.ProjectsNotBackedUpWarning) =
        commonStateFlow
            .setTitle(AppResourceIds.projectsNotBackedUpWarningTitle)
            .setMessage(AppResourceIds.projectsNotBackedUpWarningMessage)
            .setPositiveButton(AppResourceIds.warningPositiveButton) { _, _ ->
                viewModel.onProjectsNotBackedUpWarningAccepted(event.acceptedPreconditions)
            }.setNegativeButtonDismiss(AppResourceIds.dialogNegativeButton)
            .createDialogBuilder()

    // Last of the warning dialogs; accepting forwards acceptedPreconditions to the no-contributors
    // handler, and declining only dismisses.
    private fun createProjectsWithNoContributorsWarningDialog(event: AccountDetailsEffect.PreconditionWarning.ProjectsWithNoContributorsWarning) =
        commonStateFlow
            .setTitle(AppResourceIds.projectsWithNoContributorsWarningTitle)
            .setMessage(AppResourceIds.projectsWithNoContributorsWarningMessage)
            .setPositiveButton(AppResourceIds.warningPositiveButton) { _, _ ->
                viewModel.onProjectsWithNoContributorsWarningAccepted(event.acceptedPreconditions)
            }.setNegativeButtonDismiss(AppResourceIds.dialogNegativeButton)
            .createDialogBuilder()
}
