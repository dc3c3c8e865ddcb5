/*
 * Loads the templates once, tracks which one the user has picked, and publishes the rows and the
 * submit flag as SelectTemplateState. The initial load and each selection run in launch blocks
 * that wait on the same templates result. Submitting hands the chosen template to the shared
 * configuration view model. Any emission of that view model's appliedEvents posts Close for the
 * fragment.
 */
package com.rensabex.talsania.ui.template.select

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.common.templateToViewModel
import com.rensabex.talsania.ui.configuration.ConfigurationShareViewModel
import com.rensabex.talsania.utils.create
import app.configuration3.ConfigurationComposition
import app.configuration2.Template
import app.model2.Selectable
import app.model2.Template as TemplateItem

class SelectTemplateViewModel(
    private val shared: ConfigurationShareViewModel,
    private val composition: ConfigurationComposition,
) : BaseViewModel() {
    private val templates = create { composition.templates() }

    private var selectedTemplate: Template? = null

    /**
     * Falls back to an empty state before any data has been set.
     */
    private val currentState: SelectTemplateState
        get() = currentData as SelectTemplateState? ?: SelectTemplateState()

    fun onTemplateSelected(template: TemplateItem) {
        launch {
            val allTemplates = templates.await()
            val currentTemplate = selectedTemplate
            // Selecting the already selected template clears the selection.
            selectedTemplate =
                if (currentTemplate?.id == template.templateId) {
                    null
                } else {
                    // first throws if no loaded template has this id.
                    allTemplates.first { it.id == template.templateId }
                }
            val stateData = currentState
            // Rebuilds every row so that at most one is marked selected. For example, picking A
            // and then B leaves only B selected.
            val items =
                allTemplates.map {
                    Selectable(
                        it.templateToViewModel(),
                        selectedTemplate?.id == it.id,
                    )
                }
            setData(
                stateData.copyWith(
                    items = items,
                    submit = SelectTemplateState.Submit(isEnabled = selectedTemplate != null),
                ),
            )
        }
    }

    fun submit() {
        // Does nothing while no template is selected.
        selectedTemplate?.let { shared.applyTemplate(it) }
    }

    override fun init() {
        launch {
            val stateData = currentState
            val allTemplates = templates.await()
            val items = allTemplates.map { Selectable(it.templateToViewModel(), false) }
            setData(stateData.copyWith(items = items))
        }
        shared.appliedEvents.observe(lifecycleHelper) {
            postEvent(SelectTemplateEvent.Close)
        }
    }
}
