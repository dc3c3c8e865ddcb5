/*
 * Drives the group-name form. Each text edit goes to the view model through updateName, and the
 * save label submits the current text through onSubmit. The view model answers with state and
 * events. onState passes the input, submit and mode parts through consumePending to set the text,
 * counter, button enablement, titles and labels. A Saved event finishes the host activity with the
 * group id as its result, and a DuplicateName event shows a message. viewModel is lateinit, so
 * reading it in provideViewModel or in a listener before it is assigned throws.
 */
package com.rensabex.talsania.ui.group.add

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import app.model3.LocalIdValue
import app.navigation.GroupNavigator
import app.resources.AppResourceIds
import app.resources.BaseResourceIds
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.databinding.FragmentGroupCreateBinding
import com.rensabex.talsania.ext.hideKeyboard
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBinding

class AddGroupFragment : BaseFragment<AddGroupState, AddGroupEvent>(BaseResourceIds.layoutGroupCreate) {

    private val binding by createViewBinding(FragmentGroupCreateBinding::bind)

    lateinit var viewModel: AddGroupViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUi()
    }

    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onEvent(event: AddGroupEvent) {
        when (event) {
            is AddGroupEvent.Saved -> handleResult(LocalIdValue(event.groupId))
            is AddGroupEvent.DuplicateName -> {
                getString(AppResourceIds.duplicateGroupNameMessage).let { showMessage(it) }
            }
        }
    }

    override fun onState(state: AddGroupState) = with(binding) {
        state.input.consumePending { input ->
            inputGroupName.run {
                inputLayout.isCounterEnabled = input.isCounterEnabled

                // Comparing first skips setText for text the user just typed. Calling setText
                // would move the cursor and fire doAfterTextChanged again, sending the same name
                // back to updateName.
                if (text?.toString() != input.text)
                    setText(input.text)
            }
        }
        state.submit.consumePending { submit ->
            labelText.isEnabled = submit.isEnabled
        }
        state.mode.consumePending { mode ->
            inputGroupName.contentDescription = getString(AppResourceIds.groupNameInputDescription)
            when (mode) {
                AddGroupState.Mode.EDIT -> {
                    toolbar.title = getString(AppResourceIds.editGroupTitle)
                    lblTitle.visibility = View.GONE
                    lblTitle.text = null
                    labelText.text = getString(AppResourceIds.saveLabel)
                    labelText.contentDescription = getString(AppResourceIds.saveLabel)
                    // In edit mode the existing name is selected, so typing replaces it.
                    inputGroupName.selectAll()
                }
                AddGroupState.Mode.CREATE -> {
                    toolbar.title = null
                    lblTitle.visibility = View.VISIBLE
                    lblTitle.text = getString(AppResourceIds.createGroupTitle)
                    labelText.text = getString(AppResourceIds.createGroupLabel)
                    labelText.contentDescription = getString(AppResourceIds.createGroupButtonDescription)
                }
            }
        }
    }

    private fun initUi() = with(binding) {
        setToolbarBackAction(toolbar) {
            // Back passes null, which finishes with RESULT_CANCELED and no intent.
            handleResult(null)
        }
        labelText.setOnClickListener { onSaveClicked() }
        inputGroupName.run {
            doAfterTextChanged { viewModel.updateName(it.toString()) }
            requestFocus()
        }
    }

    private fun FragmentGroupCreateBinding.onSaveClicked() {
        // Null text becomes "" so onSubmit always gets a non-null string.
        viewModel.onSubmit(inputGroupName.text?.toString().orEmpty())
    }

    private fun handleResult(id: LocalIdValue?) = with(activity) {
        // With the fragment detached there is no activity to finish, so nothing happens.
        if (this == null) return@with
        hideKeyboard(this)
        // For example, Saved(groupId) gives RESULT_OK plus an intent from createResultIntent,
        // while null gives RESULT_CANCELED and a null intent.
        val resultCode = if (id != null) Activity.RESULT_OK else Activity.RESULT_CANCELED
        val intent = id?.let { GroupNavigator.createResultIntent(it.value) }
        setResult(resultCode, intent)
        supportFinishAfterTransition()
    }
}
