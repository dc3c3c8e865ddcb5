/*
 * A fragment that shows a form for creating or editing a project, drawing it from AddProjectState
 * and sending the user's edits to AddProjectViewModel. onState passes each ChangeAwareState field
 * through consumePending with a render callback, then applies the online-dependent local-name and
 * delete-note handling. Text watchers, the toggle and the buttons send changes back to the view
 * model. The view model answers with ProjectAction events, which onEvent turns into finishing the
 * activity with a result, navigating, or showing a confirmation dialog. viewModel and args are
 * lateinit and must be assigned before onViewCreated, because initUi reads both.
 */
package com.rensabex.talsania.ui.dashboard.project.add.addproject

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import addproject.ProjectArgs
import com.rensabex.talsania.R
import com.rensabex.talsania.databinding.FragmentAddProjectBinding
import com.rensabex.talsania.ext.hideKeyboard
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ext.showKeyboard
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import com.rensabex.talsania.utils.createNavOptions
import com.rensabex.talsania.utils.withBackwardTransition
import com.rensabex.talsania.utils.SpannedFormatter
import dialog.setNegativeButtonDismiss
import extensions.setAnimatedDrawableRes
import app.logging2.ProjectSelectionLog
import app.navigation.ProjectNavigator
import app.observe.ChangeAwareState
import app.model2.Contributor

class AddProjectFragment :
    BaseFragment<AddProjectState, ProjectAction>(R.layout.fragment_add_project) {

    /**
     * The binding is built from the fragment's root view with FragmentAddProjectBinding::bind
     * through the shared delegate, so it is only usable while the view exists.
     */
    private val binding: FragmentAddProjectBinding by createViewBindingWithDefaults(FragmentAddProjectBinding::bind)
    /**
     * Bound to the main looper so the delayed contributor scroll runs on the UI thread, where it
     * is allowed to touch views.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Must be assigned before provideViewModel or initUi is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AddProjectViewModel

    override fun provideViewModel(): BaseViewModel = viewModel
    /**
     * initUi compares args.id with 0L to tell the create flow from the edit flow.
     */
    lateinit var args: ProjectArgs

    /**
     * Order matters here: editMode may make distinctNamesContainer visible, and
     * handleOnlineFeatureState, which runs after it on every state, hides it again when
     * state.isEnabled is false.
     */
    override fun onState(state: AddProjectState) = with(state) {
        nameInput.consumePending(::updateProjectNameInput)
        locationInput.consumePending(::updateProjectLocationInput)
        submit.consumePending { binding.btnSave.isEnabled = it.isEnabled }
        // state.isEnabled is passed as the isOnline flag, so the contributors container appears
        // only when editing a project while online.
        editMode.consumePending { updateProjectInfo(binding, it, state.isEnabled) }
        isDeleteEnabled.consumePending { binding.btnDelete.isEnabled = it }
        contributors.consumePending { handleContributorsState(binding, it) }

        // This call is not gated by consumePending, so the offline hiding and the delete-note text
        // are applied again on every state.
        handleOnlineFeatureState(binding, state.isEnabled, localNameInput, isLocalNameEnabled)
    }

    override fun onDestroyView() {
        // A null token clears every callback posted through handler, so a scroll posted in the
        // last 250 ms cannot run against the destroyed view's binding.
        super.onDestroyView()

        // remove the pending scroll callback
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Added, changed and deleted projects all end the screen the same way, with the id returned as
     * the result. Dismiss opens the delete confirmation rather than closing the screen.
     */
    override fun onEvent(event: ProjectAction) = when (event) {
        is ProjectAction.ProjectAdded -> finishWithProjectNaming(event.projectId)
        is ProjectAction.ProjectChanged -> finishWithProjectNaming(event.projectId)
        is ProjectAction.NavigateToObteRio -> navigateSafely(
            AddProjectDirections.toObteRio(event.projectId),
            createNavOptions().withBackwardTransition()
        )
        is ProjectAction.Dismiss -> showDeleteConfirmation()
        is ProjectAction.ProjectDeleted -> finishWithProjectNaming(event.projectId)
        is ProjectAction.ShowRemoveUserFromProjectWarning -> showRemoveContributorDialog(event.email)
        is ProjectAction.ShowRemoveLastUserFromProjectWarning -> showConfirmationDialog(event.email)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    /**
     * Draws one of three looks: a loader while contributors load, the filled list once they have
     * loaded, or an upload note when the section is disabled.
     */
    private fun handleContributorsState(
        binding: FragmentAddProjectBinding,
        contributors: AddProjectState.Contributors
    ) {
        when {
            contributors.isEnabled -> {
                // set contributors list
                if (contributors.isLoading) {
                    binding.lblContributors.text = getString(R.string.contributors_title)
                    binding.contributorsLoaderContainer.visibility = View.VISIBLE
                    binding.contributorsRV.visibility = View.GONE
                } else {
                    val items = contributors.list
                    // The title shows the number of entries in the list. For example, three
                    // entries give the contributors_title_count string formatted with 3.
                    binding.lblContributors.text = getString(R.string.contributors_title_count, items.size)

                    (binding.contributorsRV.adapter as? ContributorsAdapter
                        ?: throw IllegalArgumentException(
                            "Adapter is not of type ${ContributorsAdapter::class.java}, " +
                            "but ${binding.contributorsRV.adapter?.javaClass}"
                        ))
                        .items = items.filterIsInstance<Contributor>()

                    // The list and the add-people button appear together only once loading is
                    // done. The loader and the upload note are hidden so that only one of the
                    // three looks shows.
                    binding.contributorsRV.visibility = View.VISIBLE
                    binding.addPeopleBtn.visibility = View.VISIBLE
                    binding.uploadNote.visibility = View.GONE
                    binding.contributorsLoaderContainer.visibility = View.GONE

                    // Each loaded state posts a new scroll that runs 250 ms later. onDestroyView
                    // drops any that are still pending.
                    handler.postDelayed({
                        scrollToContributors(binding)
                    }, 250)
                }
            }

            else -> {
                // hide contributors section
                binding.lblContributors.text = getString(R.string.contributors_title)
                // In the disabled look the add button is hidden and the upload note is shown in
                // its place.
                binding.addPeopleBtn.visibility = View.GONE
                binding.uploadNote.visibility = View.VISIBLE
                binding.contributorsRV.visibility = View.GONE
                binding.contributorsLoaderContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Switches every mode-dependent label, button and section between the create and edit layouts.
     * In create mode the toolbar title is cleared to null.
     */
    private fun updateProjectInfo(
        binding: FragmentAddProjectBinding,
        editMode: Boolean,
        isOnline: Boolean
    ) {
        binding.toolbar.title = if (editMode) {
            getString(R.string.edit_project_title)
        } else {
            null
        }
        binding.toolbar.setNavigationContentDescription(
            getString(
                if (editMode) {
                    R.string.navigation_description_edit
                } else {
                    R.string.navigation_description_create
                }
            )
        )
        binding.btnSave.text = if (editMode) {
            getString(R.string.save_edit)
        } else {
            getString(R.string.save_create)
        }
        binding.btnSave.contentDescription = if (editMode) {
            getString(R.string.save_edit)
        } else {
            getString(R.string.save_create)
        }
        binding.lblProjectInfo.visibility = if (editMode) View.VISIBLE else View.GONE
        binding.lblTitle.visibility = if (!editMode) View.VISIBLE else View.GONE
        binding.lblAdvanced.visibility = if (editMode) View.VISIBLE else View.GONE
        binding.lblProjectDeleteDescription.visibility = if (editMode) View.VISIBLE else View.GONE
        binding.btnDelete.visibility = if (editMode) View.VISIBLE else View.GONE
        binding.btnDelete.contentDescription = if (editMode) getString(R.string.delete_project_content_description) else null
        // Both conditions must hold: an offline project hides contributors even in edit mode.
        binding.containerContributors.visibility = if (isOnline && editMode) View.VISIBLE else View.GONE
        binding.distinctNamesContainer.visibility = if (editMode) View.VISIBLE else View.GONE
        binding.inputProjectName.contentDescription = getString(R.string.project_name_hint)
        binding.inputLocation.contentDescription = getString(R.string.project_location_description)
        // The max-devices label is the inverse of the edit-only views and is shown only while
        // creating.
        binding.lblProjectMaxDevices.visibility = if (!editMode) View.VISIBLE else View.GONE
    }

    /**
     * Online, this renders the pending local-name input and toggle. Offline, it forces the
     * local-name field and distinct-names section to GONE and shows the offline delete note.
     */
    private fun handleOnlineFeatureState(
        binding: FragmentAddProjectBinding,
        isOnline: Boolean,
        localNameInput: ChangeAwareState<AddProjectState.Input>,
        localNameEnabled: ChangeAwareState<Boolean>
    ) {
        if (isOnline) {
            localNameInput.consumePending {
                binding.containerInputProjectLocalName.isCounterEnabled = it.isCounterEnabled
                // Skipping setText when the text already matches stops the TextWatcher from firing
                // again and sending the same value back to viewModel.setLocalName.
                if (binding.inputLocalName.text?.toString() != it.text) {
                    binding.inputLocalName.setText(it.text)
                }
            }

            localNameEnabled.consumePending { isEnabled ->
                binding.containerInputProjectLocalName.visibility = if (isEnabled) View.VISIBLE else View.GONE
                // Setting isChecked fires onAdvancedToggled whenever the value changes, so this
                // value goes back to viewModel.setLocalNameEnabled.
                binding.toggle.isChecked = isEnabled
                // The hint and the content description switch together, so accessibility services
                // read the same label that is shown.
                binding.containerInputProjectName.hint = getString(
                    if (isEnabled) R.string.project_name_hint_local
                    else R.string.project_name_hint
                )
                binding.inputProjectName.contentDescription = getString(
                    if (isEnabled) R.string.project_name_hint_local
                    else R.string.project_name_hint
                )
            }
            binding.lblProjectDeleteDescription.setText(R.string.delete_project_note_online)
        } else {
            // Offline, these views stay hidden whatever editMode or localNameEnabled last set.
            binding.containerInputProjectLocalName.visibility = View.GONE
            binding.distinctNamesContainer.visibility = View.GONE
            binding.lblProjectDeleteDescription.setText(R.string.delete_project_note_offline)
        }
    }

    /**
     * The equality check breaks the loop of setText, then afterTextChanged, then
     * viewModel.setProjectName, then a new state, for text that is already shown.
     */
    private fun updateProjectNameInput(textInputState: AddProjectState.Input) {
        binding.containerInputProjectName.isCounterEnabled = textInputState.isCounterEnabled

        if (binding.inputProjectName.text?.toString() != textInputState.text) {
            binding.inputProjectName.setText(textInputState.text)
        }
    }

    /**
     * Uses the same guard as the project name, here against re-sending the value to
     * viewModel.setLocation.
     */
    private fun updateProjectLocationInput(textInputState: AddProjectState.Input) {
        binding.containerInputLocation.isCounterEnabled = textInputState.isCounterEnabled

        if (binding.inputLocation.text?.toString() != textInputState.text) {
            binding.inputLocation.setText(textInputState.text)
        }
    }

    /**
     * Wires all views once per view creation: toolbar, loader animation, list, text watchers,
     * buttons and toggle, then the max-devices label and the optional keyboard.
     */
    private fun initUi() = binding.run {
        setCloseButton(toolbar)

        loaderIV.setAnimatedDrawableRes(R.drawable.loader_animation)

        // set up list
        contributorsRV.layoutManager = LinearLayoutManager(requireContext())
        // The list's scrolling is not dispatched as nested scrolling, so the enclosing scrollView
        // handles vertical movement.
        contributorsRV.isNestedScrollingEnabled = false
        // Without splitting, a second finger is not routed to a different row while the first
        // touch is in progress.
        contributorsRV.isMotionEventSplittingEnabled = false

        // Handing the adapter viewModel::requestRestrictAccess lets the contributor rows report
        // taps straight to the view model.
        contributorsRV.adapter = ContributorsAdapter(
            viewModel::requestRestrictAccess
        )

        addPeopleBtn.setOnClickListener(::onAddPeopleClick)
        // afterTextChanged also fires for programmatic setText calls, which is why
        // updateProjectNameInput compares the text before setting it.
        inputProjectName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setProjectName(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {
            }
        })

        inputLocalName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setLocalName(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {
            }
        })

        inputLocation.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setLocation(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {
            }
        })

        btnSave.setOnClickListener(::onSaveClick)
        btnDelete.setOnClickListener(::onDeleteClick)

        // Programmatic isChecked changes made in handleOnlineFeatureState also reach this
        // listener.
        toggle.setOnCheckedChangeListener(::onAdvancedToggled)

        // The formatted max-devices text is made bold with SPAN_INCLUSIVE_EXCLUSIVE from its start
        // to its end. SpannedFormatter then joins it and the suffix with a space, so only the
        // first part stays bold.
        lblProjectMaxDevices.text = SpannableStringBuilder()
            .apply {
                val start = length
                val styleSpan = StyleSpan(Typeface.BOLD)
                append(getString(R.string.max_devices_format, getString(R.string.max_devices_value)))
                setSpan(styleSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            .let { boldText ->
                val appName = getString(R.string.max_devices_suffix)
                SpannedFormatter.format("%s %s", boldText, appName)
            }

        // open keyboard only when create project flow is initiated
        if (args.id == 0L) {
            // When the fragment is not attached, activity is null and no keyboard is requested.
            activity?.let {
                it.showKeyboard(binding.inputProjectName)
            }
        }
    }

    private fun onSaveClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.onSubmit()
    }

    private fun onAdvancedToggled(
        @Suppress("UNUSED_PARAMETER") v: CompoundButton,
        checked: Boolean
    ) {
        viewModel.setLocalNameEnabled(checked)
    }

    private fun onAddPeopleClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.navigateToObteRio()
    }

    private fun onDeleteClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.onDeleteProject()
    }

    /**
     * The log line is written even when no activity is attached; in that case nothing else
     * happens.
     */
    private fun finishWithProjectNaming(projectId: Long?) {
        ProjectSelectionLog.log("Navigating back with project id: $projectId")

        activity?.let {
            it.hideKeyboard()

            // RESULT_OK is set even for a null projectId, in which case the result intent is null.
            it.setResult(
                Activity.RESULT_OK,
                projectId?.let {
                    ProjectNavigator.createResultIntent(
                        it
                    )
                }
            )
            // Called after setResult, so the result is already in place when the finishing
            // activity delivers it.
            it.supportFinishAfterTransition()
        }
    }

    /**
     * Deletion only happens through the positive button, which calls
     * viewModel.deleteProjectAction. Cancel just dismisses the dialog.
     */
    private fun showDeleteConfirmation() {
        commonStateBinding
            .setTitle(R.string.delete_project_dialog_title)
            .setMessage(R.string.delete_project_dialog_message)
            .setPositiveButton(R.string.dialog_confirm) { _, _ ->
                viewModel.deleteProjectAction()
            }
            .setNegativeButtonDismiss(R.string.dialog_cancel)
            .show()
    }

    /**
     * The email is both shown in the message and passed on to confirmRestrictAccess when the user
     * confirms.
     */
    private fun showRemoveContributorDialog(email: String) {
        commonStateBinding
            .setTitle(R.string.remove_contributor_dialog_title)
            .setMessage(getString(R.string.remove_contributor_dialog_message, email))
            .setPositiveButton(R.string.dialog_confirm) { _, _ ->
                viewModel.confirmRestrictAccess(email)
            }
            .setNegativeButtonDismiss(R.string.dialog_cancel)
            .show()
    }

    /**
     * The message does not include the email, but the email is still what confirmRestrictAccess
     * receives. show() is called on the builder that let returns.
     */
    private fun showConfirmationDialog(email: String) {
        commonStateBinding.let {
            it.setTitle(R.string.remove_last_contributor_dialog_title)
                .setMessage(R.string.remove_last_contributor_dialog_message)
                .setPositiveButton(R.string.dialog_confirm) { _, _ ->
                    viewModel.confirmRestrictAccess(email)
                }
                .setNegativeButtonDismiss(R.string.dialog_cancel)
        }.show()
    }

    /**
     * Scrolls vertically to lblProjectInfo's y, which is measured relative to its parent, and
     * leaves the horizontal position at 0.
     */
    private fun scrollToContributors(binding: FragmentAddProjectBinding) {
        binding.scrollView.smoothScrollTo(
            0,
            binding.lblProjectInfo.y.toInt()
        )
    }

    companion object
}
