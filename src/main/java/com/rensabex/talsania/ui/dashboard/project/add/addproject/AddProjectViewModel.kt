/*
 * Holds the form's text in name, localName, location and accounts and mirrors it into an
 * AddProjectState that the screen observes. onLoad fills these fields from the stored project in
 * edit mode and then publishes the first state. The setters, the local-name toggle and contributor
 * loading each copy the current state and change only their own parts. onSubmit,
 * deleteProjectAction and confirmRestrictAccess call the repository and report the outcome as
 * ProjectAction events.
 */
package com.rensabex.talsania.ui.dashboard.project.add.addproject

import addproject.AddProjectViewModel2
import addproject.ProjectArgs
import app.features.PerAccountFeatureSource
import app.model2.Contributor
import app.model3.ResourceId
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.data.RemotePolicy
import com.rensabex.talsania.data.models.Feature

/**
 * Creates a project (id 0 in the arguments) or edits one: its name, its local name, its location
 * and the accounts it is shared with; deletes it on confirmation.
 */
class AddProjectViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val args: ProjectArgs,
    private val events: AddProjectViewModel2,
    private val featureSource: PerAccountFeatureSource,
) : BaseViewModel() {

    private val isEditMode get() = args.id != 0L

    /**
     * This is rebuilt from args.id on each read, and every repository call in this class addresses
     * the project by it.
     */
    private val projectId get() = ResourceId.LocalId(args.id)

    /**
     * These fields are the source of truth for the form. The setters compare against them and
     * onSubmit reads them, while the state only displays them.
     */
    private var name = ""
    private var localName = ""
    private var location = ""
    /**
     * The emails in the order they are shown, with the signed-in account first. The list stays
     * empty until loadContributors finishes, so confirmRestrictAccess ignores every email before
     * then.
     */
    private var accounts: List<String> = emptyList()

    /**
     * When nothing has been set yet this falls back to a default AddProjectState. Each copy(...)
     * below keeps every field it does not name.
     */
    private val state: AddProjectState
        get() = currentData as AddProjectState? ?: AddProjectState()

    override fun onLoad() {
        // The contributors screen signals here when it shared the project with new accounts.
        events.events.observe(lifecycleHelper) { loadContributors() }
        launchWithBlockingLoading {
            val isOnline = featureSource.isFeatureEnabledC(Feature.PerAccount.ONLINE_BACKUP)
            // In create mode the fields keep their empty defaults. In edit mode a null local name
            // or description becomes "".
            if (isEditMode) {
                val project = talsaNia.loadProjectById(projectId)
                name = project.name
                localName = project.localName.orEmpty()
                location = project.description.orEmpty()
            }
            // For example, editing a project named "Hall" that has no local name gives submit
            // enabled and isLocalNameEnabled false.
            setData(
                state.copy(
                    nameInput = input(name),
                    localNameInput = input(localName),
                    locationInput = input(location),
                    submit = AddProjectState.Submit(name.isNotBlank()),
                    editMode = isEditMode,
                    isDeleteEnabled = isEditMode,
                    contributors = AddProjectState.Contributors(emptyList(), isOnline, isEditMode && isOnline),
                    isLocalNameEnabled = localName.isNotEmpty(),
                    isEnabled = isOnline,
                )
            )
            if (isEditMode && isOnline) loadContributors()
        }
    }

    /**
     * The flag is whether the text is non-empty, so "" gives false.
     */
    private fun input(text: String) = AddProjectState.Input(text, text.isNotEmpty())

    /** The signed-in account, then the people the cloud shares the project with (only they can be removed). */
    private fun loadContributors() = launch {
        val current = talsaNia.loadProfile().account
        // Emails are turned into strings, duplicates are dropped and the signed-in email is
        // removed. For example, [a, b, a, me] with "me" signed in gives [a, b].
        val shared = talsaNia.sharedProjectAccounts(projectId, RemotePolicy.IF_NEEDED).map { it.toString() }.distinct().filter { it != current?.email }
        accounts = listOfNotNull(current?.email) + shared
        setData(
            state.copy(
                contributors = AddProjectState.Contributors(
                    listOfNotNull(current?.let { Contributor(it.email, it.avatarResourceUri, false) }) + shared.map { Contributor(it, null, true) },
                    state.isEnabled,
                    false
                )
            )
        )
    }

    fun setProjectName(text: String) {
        // Returning early skips a needless setData when the view passes back the text it already
        // shows.
        if (text == name) return
        name = text
        // Submit uses isNotBlank while input uses isNotEmpty. So "  " shows as filled in but
        // leaves submit disabled.
        setData(state.copy(nameInput = input(text), submit = AddProjectState.Submit(text.isNotBlank())))
    }

    fun setLocalName(text: String) {
        if (text == localName) return
        localName = text
        setData(state.copy(localNameInput = input(text)))
    }

    fun setLocation(text: String) {
        if (text == location) return
        location = text
        setData(state.copy(locationInput = input(text)))
    }

    /**
     * The local name, kept on this device only, is offered once the advanced toggle is on.
     */
    fun setLocalNameEnabled(isEnabled: Boolean) {
        if (state.isLocalNameEnabled.value == isEnabled) return
        // Turning the toggle off clears the local name, so a later onSubmit sends "" for it.
        if (!isEnabled) localName = ""
        setData(state.copy(isLocalNameEnabled = isEnabled, localNameInput = input(localName)))
    }

    fun onSubmit() {
        launchWithBlockingLoading {
            // A blank location becomes null here, but only the create branch reads this value.
            val description = location.trim().ifEmpty { null }
            if (isEditMode) {
                talsaNia.updateProject(projectId, localName.trim(), name.trim(), location.trim())
                postEvent(ProjectAction.ProjectChanged(args.id))
            } else {
                val project = talsaNia.addProject(name.trim(), description)
                postEvent(ProjectAction.ProjectAdded((project.id as ResourceId.LocalId).value))
            }
        }
    }

    fun navigateToObteRio() {
        postEvent(ProjectAction.NavigateToObteRio(args.id))
    }

    fun onDeleteProject() {
        postEvent(ProjectAction.Dismiss)
    }

    fun deleteProjectAction() {
        launchWithBlockingLoading {
            // ProjectDeleted is posted only after the removal call returns.
            talsaNia.removeProjectC(projectId)
            postEvent(ProjectAction.ProjectDeleted(args.id))
        }
    }

    /**
     * Asks before taking an account's access away; the last other account gets its own warning.
     */
    fun requestRestrictAccess(email: String) {
        // For example, with accounts [me, a, b], restricting a leaves 2 others and shows the
        // normal warning. With [me, a] it leaves 1, which shows the last-user warning.
        val others = accounts.count { it != email }
        postEvent(
            if (others <= 1) {
                ProjectAction.ShowRemoveLastUserFromProjectWarning(email)
            } else {
                ProjectAction.ShowRemoveUserFromProjectWarning(email)
            }
        )
    }

    fun confirmRestrictAccess(email: String) {
        if (email !in accounts) return
        launchWithBlockingLoading {
            talsaNia.restrictProjectAccess(projectId, listOf(email))
            // Reloading afterwards refreshes both the shown contributors and accounts.
            loadContributors()
        }
    }
}
