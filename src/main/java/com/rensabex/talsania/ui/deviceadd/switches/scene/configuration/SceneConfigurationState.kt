package com.rensabex.talsania.ui.deviceadd.switches.scene.configuration

import app.model2.Light2
import app.model2.LightContainer
import app.observe.ChangeAwareState
import app.observe.Clearable

/**
 * Three change-aware slots that the fragment consumes separately.
 */
class SceneConfigurationState(
    val setupType: ChangeAwareState<SetupType> = ChangeAwareState(),
    val group: ChangeAwareState<LightContainer> = ChangeAwareState(),
    val lights: ChangeAwareState<List<Light2>> = ChangeAwareState(),
) : Clearable {
    enum class SetupType {
        ALL_LIGHTS, INDIVIDUAL
    }

    /**
     * Marks all three slots dirty instead of dropping their values.
     */
    override fun clear() {
        setupType.markDirty()
        group.markDirty()
        lights.markDirty()
    }

    /**
     * The new state reuses the same slot objects, so writes made here are also seen through the
     * state it was copied from.
     */
    fun copy(
        type: SetupType? = setupType.value,
        groupValue: LightContainer? = group.value,
        lightsValue: List<Light2>? = lights.value,
    ): SceneConfigurationState {
        return SceneConfigurationState(setupType, group, lights).apply {
            setupType.value = type
            group.value = groupValue
            lights.value = lightsValue
        }
    }
}
