/*
 * Checks the email entry, code verification and account deletion view models against one
 * repository built as a dynamic proxy. Every repository call is recorded by method name with its
 * arguments, and answers maps a method name to its result. A test therefore sets an answer, drives
 * the view model through started and idle, and asserts the calls, the events and the state.
 */
package com.rensabex.talsania.ui.onboarding

import accountdetails.AcceptedPreconditions
import app.account2.ConsentStore
import app.i18n.StringResourceProvider
import app.registration.RegistrationArgs
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.arch.ErrorState
import com.rensabex.talsania.arch.ErrorText
import com.rensabex.talsania.core.data.RegistrationStatus
import com.rensabex.talsania.ui.accountdetails.AccountDetailsEffect
import com.rensabex.talsania.ui.accountdetails.AccountDetailsViewModel
import com.rensabex.talsania.ui.registration.RegistrationFlowMode
import com.rensabex.talsania.ui.registration.Type
import com.rensabex.talsania.ui.registration.email.input.InputEmailRegistrationEvent
import com.rensabex.talsania.ui.registration.email.input.InputEmailRegistrationState
import com.rensabex.talsania.ui.registration.email.input.InputEmailRegistrationViewModel
import com.rensabex.talsania.ui.registration.verification.VerificationAction
import com.rensabex.talsania.ui.registration.verification.VerificationRegistrationViewModel
import java.io.IOException
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import model.DoneSentinel
import model.EmptySentinel
import model.IdleSentinel
import model.LoadedSentinel
import model.Sentinel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.resources.AppResourceIds

/**
 * The rules the sign-up and account screens rest on, on their view models with the repository
 * answering as the cloud would.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingRulesTest {
    /**
     * Every repository call in order, as method name and arguments; it is shared by the whole test
     * and cleared by hand where a fresh count is needed.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * Answers by method name; a method missing here returns Unit, and an answer that throws makes
     * the call fail with that exception.
     */
    private val answers = mutableMapOf<String, (List<Any?>) -> Any?>()

    private val repository = Proxy.newProxyInstance(
        TalsaNiaRepository::class.java.classLoader, arrayOf(TalsaNiaRepository::class.java)
    ) { _, method, args ->
        val arguments = args.orEmpty().filter { it !is Continuation<*> }
        calls += method.name to arguments
        // Because a null answer also falls back to Unit, no call here ever returns null.
        answers[method.name]?.invoke(arguments) ?: Unit
    } as TalsaNiaRepository


    @Test
    fun anEmptyOrMalformedEmailIsRefusedAndAValidOneIsInvited() {
        // The RECOVER answer is what makes the requested verification a recovery rather than a
        // registration.
        answers["registerUser"] = { RegistrationStatus.RECOVER }
        val (viewModel, events) = InputEmailRegistrationViewModel(repository).started()
        fun email() = (viewModel.stateLiveData.value!!.data as InputEmailRegistrationState).email.value!!

        // Empty, blank, missing a domain and containing a space: each is marked as an error, and
        // none posts an event or calls the repository.
        for (text in listOf("", "   ", "ann@", "ann example.org")) {
            viewModel.onSubmit(text)
            idle()
            assertTrue("'$text' is refused", email().hasError)
        }
        assertTrue(events.isEmpty())
        assertTrue(calls.isEmpty())

        // Typing a valid address clears the error before it is submitted.
        viewModel.onEmailChanged(" Ann@Example.org ")
        assertEquals(false, email().hasError)
        viewModel.onSubmit(" Ann@Example.org ")
        idle()
        // The repository gets the address trimmed and lower-cased, while the event keeps it
        // trimmed but in its typed case.
        assertEquals("registerUser" to listOf("ann@example.org"), calls.single())
        val requested = events.single() as InputEmailRegistrationEvent.VerificationRequested
        assertEquals("Ann@Example.org", requested.email)
        assertEquals(Type.RECOVERY, requested.type)
    }

    @Test
    fun onlyASixDigitCodeIsSentAndARefusedOneShowsTheError() {
        // Each call builds and starts a fresh view model for the same address, with the given mode
        // and type.
        fun verification(mode: RegistrationFlowMode, type: Type = Type.REGISTRATION) =
            VerificationRegistrationViewModel(repository, RegistrationArgs(type, "ann@example.org", mode)).started()

        val (viewModel, events) = verification(RegistrationFlowMode.REGISTRATION)
        // Five digits, seven digits and a letter are all ignored, shown by the absence of any
        // call.
        viewModel.onChange("12345")
        viewModel.onChange("1234567")
        viewModel.onChange("12a456")
        idle()
        assertTrue(calls.isEmpty())

        // A failing call posts no event; instead it sets a text error whose message is the generic
        // error resource.
        answers["updateRegistration"] = { throw IOException("400 invalid code") }
        viewModel.onChange("000000")
        idle()
        assertTrue(events.isEmpty())
        val error = viewModel.stateLiveData.value!!.commonState.errorState as ErrorState.TextError
        assertEquals(AppResourceIds.genericError, (error.text as ErrorText.FormattedText).messageRes)

        // Without an answer the call returns Unit and succeeds; the log is cleared so single sees
        // only this code's call.
        answers.remove("updateRegistration")
        calls.clear()
        viewModel.onChange("482913")
        idle()
        val (name, arguments) = calls.single()
        assertEquals("updateRegistration", name)
        // Argument 0 is the status, 1 the address and 3 the code; argument 2 is not checked.
        assertEquals(RegistrationStatus.VERIFY, arguments[0])
        assertEquals("ann@example.org", arguments[1])
        assertEquals("482913", arguments[3])
        assertEquals(VerificationAction.NavigateToUserInfo(Type.REGISTRATION, "ann@example.org"), events.single())

        // A recovery in the projects mode sends RECOVER instead of VERIFY and navigates to the
        // projects.
        val (projects, toProjects) = verification(RegistrationFlowMode.CODE_VERIFICATION_WITH_NAVIGATION_TO_PROJECTS, Type.RECOVERY)
        projects.onChange("482913")
        idle()
        assertEquals(RegistrationStatus.RECOVER, calls.last().second[0])
        assertEquals(VerificationAction.NavigateToProjects, toProjects.single())

        // The for-result mode ends with the ForResult action instead of navigating.
        val (forResult, result) = verification(RegistrationFlowMode.CODE_VERIFICATION_FOR_RESULT, Type.RECOVERY)
        forResult.onChange("482913")
        idle()
        assertEquals(VerificationAction.ForResult, result.single())
    }

    @Test
    fun accountDeletionWarnsUntilEveryPreconditionIsAccepted() {
        val asked = mutableListOf<List<Boolean>>()
        // Backup off: first the device-removal notice, then the lights warning, then nothing left.
        val store = object : ConsentStore {
            // Answers by the first precondition still unaccepted, in the order device removal,
            // lights, non-backed-up projects, contributors; once all four are accepted it returns
            // the plain sentinel.
            override suspend fun check(
                skipNonBackedUpCheck: Boolean,
                skipContributorsCheck: Boolean,
                deviceRemovalWarningAccepted: Boolean,
                skipLightsCheck: Boolean,
            ): Sentinel {
                asked += listOf(skipNonBackedUpCheck, skipContributorsCheck, deviceRemovalWarningAccepted, skipLightsCheck)
                return when {
                    !deviceRemovalWarningAccepted -> LoadedSentinel.INSTANCE
                    !skipLightsCheck -> IdleSentinel.INSTANCE
                    !skipNonBackedUpCheck -> EmptySentinel.INSTANCE
                    !skipContributorsCheck -> DoneSentinel.INSTANCE
                    else -> Sentinel.SentinelInstance
                }
            }
        }
        // Strings come back as their id or name, so no resources are needed.
        val strings = object : StringResourceProvider {
            override fun getString(id: Int) = id.toString()
            override fun getStringByName(name: String) = name
        }
        val (viewModel, events) = AccountDetailsViewModel(repository, store, strings).started()
        // Drops the events posted while starting, so the removals below begin with the deletion
        // request's first warning.
        events.clear()

        // Each step removes the warning it expects and accepts it with the preconditions carried
        // in it, which feeds the next check; idle lets that check run.
        viewModel.onDeleteAccountAction()
        idle()
        val removal = events.removeAt(0) as AccountDetailsEffect.PreconditionWarning.DeviceRemovalWarning
        viewModel.onDeviceRemovalWarningAcceptedAction(removal.acceptedPreconditions)
        idle()
        val noBackup = events.removeAt(0) as AccountDetailsEffect.PreconditionWarning.NoBackupWarning
        viewModel.onNoBackupWarningAcceptedAction(noBackup.acceptedPreconditions)
        idle()
        val notBackedUp = events.removeAt(0) as AccountDetailsEffect.PreconditionWarning.ProjectsNotBackedUpWarning
        viewModel.onNonBackedUpProjectsWarningAcceptedAction(notBackedUp.acceptedPreconditions)
        idle()
        val noContributors = events.removeAt(0) as AccountDetailsEffect.PreconditionWarning.ProjectsWithNoContributorsWarning
        // Just before the last warning, three of the four preconditions are accepted.
        assertEquals(AcceptedPreconditions(true, false, true, true), noContributors.acceptedPreconditions)
        viewModel.onProjectsWithNoContributorsWarningAcceptedAction(noContributors.acceptedPreconditions)
        idle()
        // With every precondition accepted no further warning follows, and the last check was
        // asked with all four flags set.
        assertEquals(AccountDetailsEffect.PreconditionWarning.NoPreconditions, events.single())
        assertEquals(listOf(true, true, true, true), asked.last())
    }
}
