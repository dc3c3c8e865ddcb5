/*
 * Drives the sign-up code verification screen. Completed code entries and resend clicks go to the
 * view model. onState redraws the email hint and the resend controls only for fields with a
 * pending value. onEvent turns one-shot actions into leaving with a result, opening projects,
 * moving on to user info, returning to login, or the account-deleted dialog.
 */
package com.rensabex.talsania.ui.registration.verification

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.hideKeyboard
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ext.showKeyboard
import com.rensabex.talsania.ui.cloudsync.loadprojects.LoadProjectsActivity
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBinding
import databinding.FragmentSignupVerificationBinding
import app.navigation.LoginNavigator
import app.resources.AppResourceIds
import app.resources.BaseResourceIds
import state.VerificationRegistrationState

class VerificationRegistrationFragment :
    BaseFragment<VerificationRegistrationState, VerificationAction>(
        BaseResourceIds.layoutOtpVerification
    ) {

    private val binding by createViewBinding(FragmentSignupVerificationBinding::bind)
    /**
     * Must be assigned before the base class calls provideViewModel; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VerificationRegistrationViewModel

    override fun provideViewModel(): BaseViewModel = viewModel

    /**
     * Not cancelable, so OK is the only way to close it, and that button reports the dismissal to
     * the view model.
     */
    private fun showConfirmDialog() = commonStateBinding
        .setTitle(AppResourceIds.stringAccountDeletedAnotherDevice)
        .setMessage(AppResourceIds.stringHintAccountDeletedAnotherDevice)
        .setPositiveButton(AppResourceIds.stringOkay) { _, _ ->
            viewModel.onAccountDeleteOnAnotherDeviceDismissedAction()
        }
        .setCancelable(false)
        .show()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setBackButton(toolbar)
            codeInput.setOtpCompletionListener {
                viewModel.onChange(it)
            }
            // Posting defers the keyboard request until after the current layout pass, when the
            // code field is attached and can take focus.
            view.post {
                activity?.showKeyboard(codeInput)
            }

            btnResendCode.setOnClickListener {
                viewModel.onResendCodeClicked()
            }
        }
    }

    override fun onState(state: VerificationRegistrationState) {
        with(binding) {
            state.code.consumePending {
            }
            state.email.consumePending {
                hint.text = getString(AppResourceIds.stringVerificationTextTop, it)
            }
            // The countdown value picks which control shows: at 5, the button is disabled and
            // invisible and the countdown text shows 5. At 0 or less, the button is enabled and
            // visible and the countdown is gone.
            state.resendCountdown.consumePending {
                btnResendCode.isEnabled = (it <= 0)
                btnResendCode.visibility = if (it > 0) View.INVISIBLE else View.VISIBLE
                resendCodeCountdown.visibility = if (it <= 0) View.GONE else View.VISIBLE
                resendCodeCountdown.text = getString(AppResourceIds.stringResendCodeCountdown, it)
            }
        }
    }

    override fun onEvent(event: VerificationAction) {
        when (event) {
            // Sets RESULT_OK on the host activity and closes it, so the activity that launched it
            // receives the result.
            VerificationAction.ForResult -> {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
            VerificationAction.NavigateToProjects -> {
                startActivity(LoadProjectsActivity.createIntent(requireContext()))
            }
            is VerificationAction.NavigateToUserInfo -> {
                // The keyboard was opened on entry, so it is hidden before leaving for the next
                // screen.
                activity?.hideKeyboard()
                navigateSafely(
                    VerificationRegistrationDirections.toUserInfoAction(
                        event.type,
                        event.email
                    )
                )
            }
            VerificationAction.AccountDeletedDismissed -> {
                LoginNavigator.launch(requireContext())
            }
            VerificationAction.AccountDeletedOnAnotherDevice -> {
                showConfirmDialog()
            }
        }
    }
}
