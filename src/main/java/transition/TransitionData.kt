/*
 * Holds optional fade, slide, size and scale effects, plus a hold flag and an extra effects map.
 */
package transition

data class TransitionData(
    val fade: Fade? = null,
    val slide: Slide? = null,
    val changeSize: ChangeSize? = null,
    val scale:  Scale? = null,
    val hold: Boolean = false,
    val effectsMap: Map<Any, Any> = mapOf()
)
