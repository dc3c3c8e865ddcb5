package app.model2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The picture of a switch type (or of one of its scenes) and the text that describes it.
 */
data class SwitchTypeResources(
    @DrawableRes val iconRes: Int,
    @StringRes val contentDescriptionRes: Int,
) {
    /** The picture, under the name the switch rows read. */
    val imageRes: Int get() = iconRes

    /** The words for the picture, under the name the scene selection reads. */
    val labelRes: Int get() = contentDescriptionRes
}
