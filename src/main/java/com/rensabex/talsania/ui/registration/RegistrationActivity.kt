/*
 * Hosts the registration screens in one navigation host and turns view-model events into
 * navigation. Code verification becomes the start of a freshly set graph, the email check is
 * pushed onto the current graph, and dismissal opens the consents screen, whose result closes the
 * activity. Intents built by the companion carry the flow mode and optional email as extras.
 */
package com.rensabex.talsania.ui.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import app.navigation.ConsentsNavigator
import app.resources.NavigationResourceIds
import app.resources.ViewIds
import com.rensabex.talsania.arch.BaseViewModel
import app.binding.FragmentScreenBinding
import com.rensabex.talsania.ext.findNavController
import com.rensabex.talsania.ext.registerResultCallbacks
import com.rensabex.talsania.ui.common.BaseActivity
import com.rensabex.talsania.ui.registration.email.input.RegistrationNavigation
import kotlin.LazyThreadSafetyMode
import registration.VerificationFragmentArgs

class RegistrationActivity : BaseActivity() {
    lateinit var viewModel: RegistrationViewModel

    /**
     * Lazy with no locking, and first reached in onCreate through setContentView.
     */
    private val binding: FragmentScreenBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentScreenBinding.inflate(layoutInflater)
    }

    override fun provideViewModel(): BaseViewModel = viewModel

    /**
     * Created when the activity is constructed, so the callback is in place before a Dismissed
     * event can launch the consents screen.
     */
    private val consentsResultLauncher: ActivityResultLauncher<Intent> =
        registerResultCallbacks {
            onConsentsResult()
        }

    /**
     * Reached when the terms of use were left without being accepted: there is no registration
     * without them.
     */
    private fun onConsentsResult() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
    }

    override fun onEvent(event: Any) {
        // An event that is not a RegistrationEvent fails this cast with ClassCastException.
        navigate(event as RegistrationEvent)
    }

    fun navigate(event: RegistrationEvent) {
        // setGraph replaces the graph and its back stack, so back from verification does not
        // return to earlier registration screens, while the email check is added on top of the
        // existing stack.
        when (event) {
            is RegistrationEvent.NavigateToCodeVerification ->
                with(findNavController(binding.registrationNavigationHost)) {
                    // Replace the graph so that verification becomes the start destination
                    with(navInflater.inflate(NavigationResourceIds.verificationGraph)) {
                        // The start destination is set before the graph is installed, so the graph
                        // opens directly on verification with the event's email and flow mode and
                        // always with type RECOVERY.
                        setStartDestination(ViewIds.verificationFragment)
                        setGraph(
                            this,
                            VerificationFragmentArgs(
                                Type.RECOVERY,
                                event.email,
                                event.registrationFlowMode
                            ).toBundle())
                    }
                }
            is RegistrationEvent.ShowEmailCheck ->
                findNavController(binding.registrationNavigationHost)
                    .navigate(RegistrationNavigation.toEmailCheck(Type.RECOVERY, event.email, RegistrationFlowMode.CREATE_USER_INFO))
            is RegistrationEvent.Dismissed -> ConsentsNavigator.launch(this, consentsResultLauncher)

        }
    }

    companion object {

        /**
         * Default entry point: an email is required and the flow mode is
         * CODE_VERIFICATION_WITH_NAVIGATION_TO_PROJECTS.
         */
        fun createIntent(context: Context, email: String) = createIntentWithMode(
            context, RegistrationFlowMode.CODE_VERIFICATION_WITH_NAVIGATION_TO_PROJECTS, email
        )

        fun createIntentWithMode(
            context: Context,
            registrationFlowMode: RegistrationFlowMode,
            email: String? = null
        ) = Intent(context, RegistrationActivity::class.java).apply {
            // Read back by RegistrationActivityArgs.fromBundle; a null email is still written
            // under its key.
            putExtras(
                RegistrationActivityArgs(
                    registrationFlowMode, email
                )
                    .toBundle()
            )
        }

    }
}
