/*
 * Loads the stored name into the form, checks it again on each edit, and on submit saves the
 * trimmed name and then posts Saved. Every state change goes through updateInput, which works out
 * the button state and the counter flag from the raw text.
 */
package com.rensabex.talsania.ui.daylight.edit

import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.arch.BaseViewModel
import model.SolnoTixId
import repository.ProjectRepository

class EditSolnoTixViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val solnoTixManagementUseCase: ProjectRepository,
    private val args: Args,
) : BaseViewModel() {

    data class Args(val solnoTixId: SolnoTixId)

    /**
     * Names made only of whitespace count as empty, e.g. "  " disables submit.
     */
    private fun isValid(name: String): Boolean = name.trim().isNotEmpty()

    private fun updateInput(name: String) {
        setData(
            getState().update(
                isSubmitBtnEnabled = isValid(name),
                // The character counter is shown once the name exceeds 20 characters
                input = EditSolnoTixState.Input(text = name, isCounterEnabled = name.length > 20)
            )
        )
    }

    fun onNameChanged(solnoTixName: String) {
        updateInput(solnoTixName)
    }

    /**
     * The fragment passes the raw text and trimming happens here, so " Yard " is saved as "Yard".
     */
    fun onSubmit(solnoTixName: String) {
        launch {
            solnoTixManagementUseCase.update(
                areaId = args.solnoTixId.value,
                name = solnoTixName.trim()
            )
            postEvent(EditSolnoTixEvent.Saved)
        }
    }

    override fun onLoad() {
        launchWithBlockingLoading {
            val name = talsaNia.loadSolnoTixById(args.solnoTixId.value).name.orEmpty()
            updateInput(name)
        }
    }

    private fun getState(): EditSolnoTixState {
        // Falls back to an empty state before the first setData.
        return (currentData as EditSolnoTixState?) ?: EditSolnoTixState()
    }
}
