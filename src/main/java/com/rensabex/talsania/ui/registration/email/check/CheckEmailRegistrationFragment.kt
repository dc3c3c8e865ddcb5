/*
 * Shows the check-your-email screen. A tap on the title asks the view model to move on, and the
 * view model answers with a NavigateWithArgs event. The fragment then turns that event's type,
 * email and flow mode into the action to verification. State updates set the body text according
 * to the type.
 */
package com.rensabex.talsania.ui.registration.email.check

import android.os.Bundle
import android.view.View
import app.resources.AppResourceIds
import app.resources.BaseResourceIds
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.databinding.FragmentSignupEmailCheckBinding
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import com.rensabex.talsania.ui.registration.Type
import registration.TypeState

class CheckEmailRegistrationFragment : BaseFragment<TypeState, CheckEmailEvent>(
    BaseResourceIds.fragmentSignupEmailCheck
) {

    private val binding: FragmentSignupEmailCheckBinding by createViewBindingWithDefaults(FragmentSignupEmailCheckBinding::bind)

    lateinit var viewModel: EmailCheckViewModel

    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackButton(binding.toolbar)
        // The title text is the trigger to continue; navigation waits for the view model's event
        // instead of happening here.
        binding.titleText.setOnClickListener { viewModel.navigateNext() }
    }

    override fun onEvent(event: CheckEmailEvent) {
        when (event) {
            is CheckEmailEvent.NavigateWithArgs -> navigateSafely(
                CheckEmailRegistrationArgs.toVerification(
                    event.args.type, event.args.email, event.args.registrationFlowMode
                )
            )
        }
    }

    override fun onState(state: TypeState) = with(state.type) {
        consume {
            // REGISTRATION and RECOVERY each set valueText from emailCheckText.
            when (it) {
                Type.REGISTRATION -> {
                    binding.valueText.text = getString(AppResourceIds.emailCheckText)
                }
                Type.RECOVERY -> {
                    binding.valueText.text = getString(AppResourceIds.emailCheckText)
                }
            }
        }
    }
}
