/*
 * Checks which first navigation RegistrationViewModel emits for each flow mode, and that the terms
 * screen finishes only once consent is given. Each registration case builds a fresh view model,
 * starts and loads it, and requires at most one event from it. The terms test drives one view
 * model through consent changes and reads its submit and agreement state after each step.
 */
package com.rensabex.talsania.ui.registration

import app.consents.terms.TermsOfUseArgs
import com.rensabex.talsania.ui.consents.terms.TermsEvent
import com.rensabex.talsania.ui.consents.terms.TermsViewModel
import app.consents.terms.TermsOfUseViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegistrationRulesTest {

    /**
     * Calls onStart, then onLoad, and fails if they emit more than one event. Returns null when
     * nothing was emitted.
     */
    private fun firstEvent(mode: RegistrationFlowMode, email: String?): Any? {
        val viewModel = RegistrationViewModel(RegistrationViewModel.Args(email, mode))
        val events = mutableListOf<Any>()
        viewModel.eventLiveData.observeForever { events += it }
        viewModel.onStart()
        viewModel.onLoad()
        assertTrue("one navigation per screen, got $events", events.size <= 1)
        return events.firstOrNull()
    }

    @Test
    fun eachFlowModeOpensItsOwnFirstStepOnce() {
        // A new registration starts with the terms of use.
        assertSame(RegistrationEvent.Dismissed, firstEvent(RegistrationFlowMode.REGISTRATION, null))

        // For user-info creation, the e-mail check carries the e-mail it was given.
        val check = firstEvent(RegistrationFlowMode.CREATE_USER_INFO, "ann@example.org")
        assertEquals("ann@example.org", (check as RegistrationEvent.ShowEmailCheck).email)

        // Both code-verification modes navigate with their own mode and the given e-mail.
        for (mode in listOf(
            RegistrationFlowMode.CODE_VERIFICATION_FOR_RESULT,
            RegistrationFlowMode.CODE_VERIFICATION_WITH_NAVIGATION_TO_PROJECTS,
        )) {
            val verification = firstEvent(mode, "ann@example.org") as RegistrationEvent.NavigateToCodeVerification
            assertEquals(mode, verification.registrationFlowMode)
            assertEquals("ann@example.org", verification.email)
        }

        // A code-verification mode without an e-mail must throw IllegalArgumentException. The
        // AssertionError is not caught, so it fails the test when nothing is thrown.
        try {
            firstEvent(RegistrationFlowMode.CODE_VERIFICATION_FOR_RESULT, null)
            throw AssertionError("a code goes to an e-mail")
        } catch (e: IllegalArgumentException) {
        }
    }

    @Test
    fun termsAreLeftOnlyOnceTheyAreAccepted() {
        val viewModel = TermsViewModel(TermsOfUseArgs(false))
        val events = mutableListOf<Any>()
        viewModel.eventLiveData.observeForever { events += it }
        viewModel.onStart()
        fun state() = viewModel.stateLiveData.value!!.data as TermsOfUseViewState

        assertEquals(false, state().isSubmitEnabled.value)
        assertEquals(true, state().isAgreementVisible.value)
        // Without consent, continuing emits nothing.
        viewModel.onContinue()
        assertTrue(events.isEmpty())

        viewModel.setConsent(true)
        assertEquals(true, state().isSubmitEnabled.value)
        viewModel.onContinue()
        assertSame(TermsEvent.Finished, events.single())

        // Once finished, continuing again after withdrawing consent adds no second event.
        viewModel.setConsent(false)
        viewModel.onContinue()
        assertEquals(1, events.size)

        // With TermsOfUseArgs(true), the agreement is hidden.
        val readOnly = TermsViewModel(TermsOfUseArgs(true))
        readOnly.onStart()
        assertEquals(false, (readOnly.stateLiveData.value!!.data as TermsOfUseViewState).isAgreementVisible.value)
    }
}
