/*
 * Runs the email entry screen: each text edit and each tap on the title goes to the view model,
 * which answers with state and one-off events. Every keystroke calls onEmailChanged, and tapping
 * the title submits the current text. onState applies the pending changes of the email and submit
 * holders, and onEvent moves on to the email check step. The lateinit viewModel field must be
 * assigned before provideViewModel or any listener reads it, or Kotlin throws.
 */
package com.rensabex.talsania.ui.registration.email.input

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.databinding.FragmentSignupEmailInputBinding
import com.rensabex.talsania.ext.hideKeyboard
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBinding
import com.rensabex.talsania.ui.registration.RegistrationFlowMode
import app.resources.BaseResourceIds
import com.rensabex.talsania.R

class InputEmailRegistrationFragment :
    BaseFragment<InputEmailRegistrationState, InputEmailRegistrationEvent>(BaseResourceIds.fragment_signup_email_input) {

    private val binding by createViewBinding(FragmentSignupEmailInputBinding::bind)

    lateinit var viewModel: InputEmailRegistrationViewModel

    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() = with(binding) {
        setBackButton(toolbar)
        inputEmail.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Fires after every edit, including setText calls made in onState. The raw text is
                // forwarded as is.
                override fun afterTextChanged(editable: Editable?) {
                    viewModel.onEmailChanged(editable.toString())
                }
            }
        )

        // The title works as the submit button, and its enabled flag comes from Submit.isEnabled
        // in onState. A null text is sent as an empty string, which fails validation.
        title.setOnClickListener {
            viewModel.onSubmit(inputEmail.text?.toString().orEmpty())
        }

        // The field takes focus when the view is set up, so typing can start at once.
        inputEmail.requestFocus()
    }

    override fun onEvent(event: InputEmailRegistrationEvent) {
        when (event) {
            is InputEmailRegistrationEvent.VerificationRequested -> {
                navigateSafely(
                    directions = RegistrationNavigation.toEmailCheck(
                        type = event.type,
                        email = event.email,
                        registrationFlowMode = RegistrationFlowMode.REGISTRATION
                    )
                )
                // The keyboard is hidden only after navigation to the email check screen has been
                // requested.
                activity?.hideKeyboard()
            }
        }
    }

    override fun onState(state: InputEmailRegistrationState) = with(binding) {
        // The error and the text come from the same Email value. A non-null error shows the
        // invalid email message, and null removes it.
        state.email.consumePending {
            inputLayout.error = if (it.hasError) getString(R.string.invalid_email) else null
            if (inputEmail.text?.toString() != it.text) inputEmail.setText(it.text)
        }
        state.submit.consumePending {
            title.isEnabled = it.isEnabled
        }
    }
}
