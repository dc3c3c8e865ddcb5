/*
 * Collects the emails a project will be shared with, checks each typed email, and publishes form
 * state and ObteRioAction events. The mutable contributors list is the source of truth, and
 * updateContributorsState mirrors every change into the state. shareAccess sends a copy of the
 * list to the repository, then notifies the shared AddProjectViewModel.
 */
package com.rensabex.talsania.ui.dashboard.project.add.obterio

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.asExceptionHandler
import addproject.AddProjectViewModel2 as AddProjectViewModel
import app.model3.ResourceId
import app.model2.Contributor
import app.repository2.TalsaNiaRepository
import obterio.ObteRioFormState
import obterio.ObteRioFragmentArgs

class ObteRioViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val shared: AddProjectViewModel,
    private val args: ObteRioFragmentArgs
) : BaseViewModel() {

    /**
     * addContributor only ever adds lowercased emails with no duplicates.
     */
    private val contributors = mutableListOf<String>()

    /**
     * When no data has been set yet, this falls back to a default ObteRioFormState, so copy()
     * always has a base to start from.
     */
    private val currentState: ObteRioFormState
        get() = currentData as ObteRioFormState? ?: ObteRioFormState()

    /**
     * Check if the email is valid by using the android pattern.
     */
    private fun String.isValidEmail() =
        android.util.Patterns.EMAIL_ADDRESS.toRegex().matches(this.trim())

    private fun updateContributorsState() {
        setData(
            currentState.copy(
                contributors = contributors.map { email -> Contributor(email, null, true) },
                isSubmitBtnEnabled = contributors.isNotEmpty()
            )
        )
    }

    fun addContributor() {
        (currentData as ObteRioFormState?)?.let { currentState ->

            // always add lowercase
            with(currentState.email?.value?.trim().orEmpty().lowercase()) {
                if (isNotBlank() && isValidEmail()) {
                    if (contributors.contains(this).not()) {
                        contributors.add(this)
                    }

                    // clear the email text field
                    postEvent(ObteRioAction.ClearEmail)
                }
            }
        }

        updateContributorsState()
        postEvent(ObteRioAction.SmoothScrollToEnd(contributors.size))
    }

    /**
     * The add button is enabled only for a non-blank email that matches the pattern. The pattern
     * is checked against the trimmed text.
     */
    fun onEmailChanged(email: String) {
        setData(
            currentState.copy(
                email = email,
                isAddContributorBtnEnabled = email.trim()
                    .isBlank()
                    .not() && email.isValidEmail()
            )
        )
    }

    fun removeContributor(email: String) {
        contributors.remove(email)
        updateContributorsState()
    }

    fun shareAccess() {

        setData(
            currentState.copy(
                showLoader = true
            )
        )
        // On failure, only the loader flag is reset. On success, ShareSucceeded is posted after
        // the repository call and the shared event.
        launch(
            errorHandler().addHandler {
                setData(
                    currentState.copy(
                        showLoader = false
                    )
                )
            }.asExceptionHandler()
        ) {
            // toList() passes a snapshot of the list.
            talsaNia.shareProject(ResourceId.LocalId(args.projectId), contributors.toList())

            shared.emitEvent()

            postEvent(ObteRioAction.ShareSucceeded)
        }
    }

    override fun onLoad() {
        setData(
            currentState.copy(isAddContributorBtnEnabled = false)
        )

    }
}
