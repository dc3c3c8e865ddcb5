package scene

import app.model2.SwitchType

/**
 * The scene flow's own state: the type of the switch whose scenes are set, once loaded. The
 * activity shows it as the toolbar's subtitle.
 */
data class SceneFlowState(val switchModel: SwitchType? = null) {
    val header: Header get() = Header(switchModel)

    class Header(private val value: SwitchType?) {
        /** Runs [block] with the switch type when it has been loaded; does nothing before. */
        fun ifLoaded(block: (SwitchType) -> Unit) {
            value?.let(block)
        }
    }
}
