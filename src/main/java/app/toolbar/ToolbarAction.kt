/*
 * Describes the toolbar navigation icons as a closed set. Each subtype pairs a drawable and a
 * content-description resource with a click callback, and only the callback has no default.
 */
package app.toolbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.rensabex.talsania.R

sealed class ToolbarAction(
    drawableRes: Int,
    contentDescriptionRes: Int,
    onClick: () -> Unit
) {
    /**
     * Subtypes override these as data-class constructor properties, so equality includes the
     * callback. Two Close actions with different lambdas are unequal.
     */
    abstract val drawableRes: Int
    abstract val contentDescriptionRes: Int
    abstract val onClick: () -> Unit

    data class Close(
        @DrawableRes override val drawableRes: Int = R.drawable.ic_close_white,
        @StringRes override val contentDescriptionRes: Int = R.string.action_close_description,
        override val onClick: () -> Unit
    ) : ToolbarAction(drawableRes, contentDescriptionRes, onClick)

    data class Back(
        @DrawableRes override val drawableRes: Int = R.drawable.ic_arrow_back_white,
        @StringRes override val contentDescriptionRes: Int = R.string.action_back_description,
        override val onClick: () -> Unit
    ) : ToolbarAction(drawableRes, contentDescriptionRes, onClick)
}
