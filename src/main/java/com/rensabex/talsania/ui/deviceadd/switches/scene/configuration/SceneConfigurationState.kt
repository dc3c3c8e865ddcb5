/*
 * Holds the screen's state as three ChangeAwareState holders: the chosen setup type, the light
 * group and the individual lights. The fragment reads each holder separately. copy writes new
 * values into them.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene.configuration

import app.model2.LightSceneDevice
import app.model2.LightContainer
import app.observe.ChangeAwareState
import app.observe.Clearable

class SceneConfigurationState(
    val setupType: ChangeAwareState<SetupType> = ChangeAwareState(),
    val group: ChangeAwareState<LightContainer> = ChangeAwareState(),
    val lights: ChangeAwareState<List<LightSceneDevice>> = ChangeAwareState(),
) : Clearable {
    enum class SetupType {
        ALL_LIGHTS, INDIVIDUAL
    }

    /**
     * Calls markDirty on all three holders.
     */
    override fun clear() {
        setupType.markDirty()
        group.markDirty()
        lights.markDirty()
    }

    fun copy(
        setupType: SetupType? = this.setupType.value,
        group: LightContainer? = this.group.value,
        lights: List<LightSceneDevice>? = this.lights.value,
    ): SceneConfigurationState {
        // The new state reuses this state's holder instances rather than creating new ones.
        // Writing the values therefore also changes what the old state object reports, and passing
        // null explicitly stores null.
        return SceneConfigurationState(this.setupType, this.group, this.lights).apply {
            this.setupType.value = setupType
            this.group.value = group
            this.lights.value = lights
        }
    }
}
