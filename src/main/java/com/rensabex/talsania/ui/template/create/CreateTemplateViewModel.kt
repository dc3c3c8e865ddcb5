/*
 * Validates the template name against the existing templates and builds CreateTemplateState
 * updates from field edits. Name edits wait for the template list before setting the error and
 * submit flags. Description edits only update counter state. submit hands the trimmed texts to the
 * shared configuration view model and posts Finished.
 */
package com.rensabex.talsania.ui.template.create

import app.configuration3.ConfigurationComposition
import app.errors.SilentErrorChain
import usecase.IdentificationUseCase
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.ui.configuration.ConfigurationShareViewModel
import com.rensabex.talsania.utils.create

class CreateTemplateViewModel(
    private val shared: ConfigurationShareViewModel,
    private val composition: ConfigurationComposition,
) : BaseViewModel() {
    // Cached list of existing templates, used to detect duplicate names.
    private val templateStream =
        create(this) {
            composition.templates()
        }

    /**
     * Falls back to a fresh empty state while currentData is null.
     */
    private val currentState
        get() = currentData as CreateTemplateState? ?: CreateTemplateState(
        )

    private fun isNameValid(name: String): Boolean = name.trim().isNotBlank()

    /**
     * Runs in a coroutine with a SilentErrorChain handler because it must wait for the template
     * list. Example: typing " Home " when a template named Home exists trims to Home, giving
     * hasError true and submit disabled. The counter looks at the raw text, so 21 characters
     * including spaces turn it on.
     */
    fun onNameChange(name: String) {
        launch(SilentErrorChain().asExceptionHandler()) {
            val trimmedName = name.trim()
            val templates = templateStream.await()
            currentState.let {
                // Submit needs a name that is both non-blank and unused. A blank name stays
                // disabled even when no error is shown.
                val isEnabled = isNameValid(trimmedName) && templates.none { it.name == trimmedName }
                val hasError = templates.any { it.name == trimmedName }
                val isCounterEnabled = name.length > 20
                setData(
                    it.withValues(
                        newNameInput = CreateTemplateState.Input(
                            hasError = hasError,
                            text = name,
                            isCounterEnabled = isCounterEnabled,
                        ),
                        newSubmit = CreateTemplateState.Submit(isEnabled),
                    ),
                )
            }
        }
    }

    /**
     * Runs synchronously without waiting for templates. The description is never flagged as an
     * error and only turns on the counter past 20 characters.
     */
    fun onDescriptionChanged(description: String) {
        currentState.let {
            val isOverLimit = description.length > 20
            setData(
                it.withValues(
                    newDescriptionInput = CreateTemplateState.Input(
                        hasError = false,
                        text = description,
                        isCounterEnabled = isOverLimit,
                    ),
                ),
            )
        }
    }

    fun submit(
        name: String,
        description: String,
    ) {
        // No validation happens here; the fragment reaches this only through the submit control,
        // which is enabled or disabled by onNameChange.
        shared.updateTemplate(
            IdentificationUseCase(name.trim(), description.trim()),
        )
        postEvent(CreateTemplateEvent.Finished)
    }

    /**
     * Awaits the template list once at init, without the silent error handler that name edits use.
     */
    override fun init() {
        launch {
            templateStream.await()
        }
    }
}
