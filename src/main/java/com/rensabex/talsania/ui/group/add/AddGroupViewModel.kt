/*
 * Drives a screen that either creates a group or renames an existing one. Args picks the mode, and
 * onLoad seeds the state with an empty name or the stored one. updateName recomputes validation
 * for each input, and onSubmit saves through the repository in a coroutine. After saving, it posts
 * Saved with the group id, or DuplicateName when a duplication error is raised.
 */
package com.rensabex.talsania.ui.group.add

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.errors.InstanceCheckPlugin
import com.rensabex.talsania.core.DuplicationException
import com.rensabex.talsania.ext.asExceptionHandler
import extensions.requireValue
import app.model3.LocalIdValue
import app.model3.asLocalIdOrThrow
import app.repository2.TalsaNiaRepository

class AddGroupViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val args: Args
) :
    BaseViewModel() {
    class Args(
        val group: LocalIdValue?
    ) {
        /**
         * A non-null group means EDIT and null means CREATE, so the id's presence alone chooses
         * the save path.
         */
        val mode = group?.let { AddGroupState.Mode.EDIT } ?: AddGroupState.Mode.CREATE
    }

    private fun getCurrentState(): AddGroupState {
        // Falls back to a default state before any data has been set.
        return currentData as AddGroupState? ?: AddGroupState()
    }

    // True when something other than surrounding whitespace is left
    private fun String.isNotBlank() = trim().isNotEmpty()

    fun updateName(input: String) {
        getCurrentState().let {
            // Submission depends only on non-blank input. The error flag is set separately for raw
            // input longer than 20 characters, so 21 characters sets it.
            val canSubmit = input.isNotBlank()
            it.copy(
                input = AddGroupState.Input(value = input, error = input.length > 20),
                submit = AddGroupState.Submit(canSubmit)
            )
        }.also { setData(it) }
    }

    fun onSubmit(name: String) {
        val trimmedName = name.trim()
        if (trimmedName.isNotBlank()) {
            // A DuplicationException thrown while saving is routed to this plugin, which posts
            // DuplicateName.
            val duplicate = InstanceCheckPlugin(
                DuplicationException::class.java,
                handler = {
                    postEvent(AddGroupEvent.DuplicateName)
                }
            )
            val handlers = createErrorHandler().addPlugin(duplicate)
            launch(handlers.asExceptionHandler()) {
                val group = when (args.mode) {
                    AddGroupState.Mode.CREATE -> {
                        // requireNotNull throws when the profile has no project or the project has
                        // no id, and the error handlers receive that exception.
                        val projectId = requireNotNull(talsaNia.loadProfile().project?.id)
                        projectId.asLocalIdOrThrow().let {
                            talsaNia.addGroup(it, trimmedName)
                        }
                    }
                    AddGroupState.Mode.EDIT -> {
                        talsaNia.loadGroupById(requireValue(args.group).value).let {
                            val updated = it.copy(name = trimmedName)
                            talsaNia.updateGroup(updated)
                        }
                    }
                }
                // Both branches return an object with a groupId, so the view gets the same Saved
                // event after a create or an edit.
                postEvent(AddGroupEvent.Saved(group.groupId))
            }
        } else {
            // For a blank name, this re-emits the state with submit disabled.
            updateName(name)
        }
    }

    override fun onLoad() {
        when (args.mode) {
            AddGroupState.Mode.CREATE -> {
                setData(
                    getCurrentState().copy(
                        input = AddGroupState.Input(value = "", error = false),
                        submit = AddGroupState.Submit(enabled = false),
                        mode = args.mode
                    )
                )
            }
            AddGroupState.Mode.EDIT -> {
                launch {
                    val group = talsaNia.loadGroupById(requireValue(args.group).value)
                    // A null stored name is shown as an empty string. Submit stays disabled until
                    // updateName runs.
                    val groupName = group.name.orEmpty()
                    setData(
                        getCurrentState().copy(
                            input = AddGroupState.Input(value = groupName, error = groupName.length > 20),
                            submit = AddGroupState.Submit(enabled = false),
                            mode = AddGroupState.Mode.EDIT
                        )
                    )
                }
            }
        }
    }
}
