/*
 * Models the toolbar overflow menu button. Options defaults to the vertical-more icon and its
 * description, so only the click callback must be supplied.
 */
package app.toolbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.rensabex.talsania.R

sealed class ToolbarMenuItem(
    drawableRes: Int,
    contentDescriptionRes: Int,
    onClick: () -> Unit
) {
    /**
     * Options fills these in through its constructor properties.
     */
    abstract val drawableRes: Int
    abstract val contentDescriptionRes: Int
    abstract val onClick: () -> Unit

    data class Options(
        @DrawableRes override val drawableRes: Int = R.drawable.ic_more_vert_white,
        @StringRes override val contentDescriptionRes: Int = R.string.action_more_description,
        override val onClick: () -> Unit
    ) : ToolbarMenuItem(drawableRes, contentDescriptionRes, onClick)
}
