/*
 * Tracks which switch button is chosen during the scene flow and turns the shared flow model's
 * data into SceneSelectionState. onLoad and onButtonSelected each load scene details and rebuild
 * the button list from 1 to the switch type's button count, marking the chosen index. Next either
 * confirms at once or asks for a replace confirmation first. Confirming writes the index into the
 * shared model before posting the navigation event.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene.selection

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.common.getSwitchTypeRepresentation
import com.rensabex.talsania.ui.deviceadd.switches.scene.SceneFlowViewModel
import app.model2.Selectable
import app.repository2.TalsaNiaRepository

class SceneSelectionViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val shared: SceneFlowViewModel,
) : BaseViewModel() {

    /**
     * This stays null until onLoad takes the first existing scene or the user taps a button. While
     * it is null, onNextClicked and confirmSelection return without doing anything.
     */
    private var selectedIndex: Long? = null

    /**
     * Starts from the last posted state, so fields a rebuild does not set keep their earlier
     * values.
     */
    private fun currentStateOrDefault() = getData() ?: SceneSelectionState()

    fun onSkipClicked() {
        postEvent(SceneSelectionEvent.SkipRequested)
    }

    fun onNextClicked() {
        val index = selectedIndex ?: return

        val scenes = shared.scenes.value
        // A null scenes value counts as not containing the index.
        val exists = scenes != null && scenes.contains(index)

        if (exists) {
            confirmSelection()
        } else {
            postEvent(SceneSelectionEvent.ReplaceConfirmRequested(index = index))
        }
    }

    /**
     * This is called from onNextClicked and from the fragment's replace dialog. It reads
     * selectedIndex when it runs, so it confirms whatever is selected at that moment.
     */
    fun confirmSelection() {
        val index = selectedIndex ?: return
        shared.setSceneId(index)
        postEvent(SceneSelectionEvent.SceneConfirmed(index = index))
    }

    override fun onLoad() {
        shared.errorEvent.run {
            // Any error event from the shared model hides loading, so a failed load does not leave
            // the blocking loading in place.
            observe(lifecycleHelper) { hideLoading() }
        }
        launchWithBlockingLoading {
            val switch = shared.loadSceneDetails()
            val scenes = shared.scenes.value ?: emptyList()
            selectedIndex = scenes.firstOrNull()

            val currentState = currentStateOrDefault()

            // When no scene exists yet, the type image uses index 0.
            val sceneIndex = selectedIndex ?: 0L

            val buttonCount = switch.type.buttonCount()

            // Example: a button count of 4 and scenes [2, 3] give selectedIndex 2 and four buttons
            // with 2 selected. Buttons 1 and 4 get isDefined true. Next is enabled, and Skip is
            // shown because 2 < 4.
            setData(
                currentState.copy(
                    buttons = (1L..buttonCount)
                        .toList()
                        .map {
                            Selectable(
                                SceneSelectionState.SelectionButton(index = it, isDefined = !scenes.contains(it)),
                                selectedIndex == it
                            )
                        },
                    submitEnabled = selectedIndex != null,
                    skipEnabled = scenes.size < buttonCount,
                    type = SceneSelectionState.SwitchTypeSelection(
                        index = sceneIndex,
                        representation = getSwitchTypeRepresentation(switch.type)
                    )
                )
            )
        }
    }

    fun onButtonSelected(index: Long) {
        launchWithBlockingLoading {
            val switch = shared.loadSceneDetails()
            selectedIndex = index

            val scenes = shared.scenes.value ?: emptyList()

            val currentState = currentStateOrDefault()

            val sceneIndex = selectedIndex ?: 0L

            val buttonCount = switch.type.buttonCount()

            // skipEnabled is not set here, so copy keeps the value from onLoad. submitEnabled is
            // true because an index was just chosen.
            setData(
                currentState.copy(
                    buttons = (1L..buttonCount)
                        .toList()
                        .map {
                            Selectable(
                                SceneSelectionState.SelectionButton(index = it, isDefined = !scenes.contains(it)),
                                selectedIndex == it
                            )
                        },
                    submitEnabled = true,
                    type = SceneSelectionState.SwitchTypeSelection(
                        index = sceneIndex,
                        representation = getSwitchTypeRepresentation(switch.type)
                    )
                )
            )
        }
    }
}
