/*
 * Wraps composable content in the app's theme. The current color scheme goes into a composition
 * local, and its material colors, along with typography and shapes, go to MaterialTheme. The
 * colors and typography properties read these values back during composition.
 */
package com.rensabex.talsania.ui.shared.compose.theming

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.theme3.ColorScheme
import app.theme3.ColorSchemes
import app.theme3.Typography as AppTypography

object McTheme {
    @Composable
    fun Default(
        typography: Typography = AppTypography.typography,
        shapes: Shapes = MaterialTheme.shapes,
        content: @Composable () -> Unit,
    ) {
        // The scheme is read on each composition of Default, so the local and MaterialTheme both
        // receive this same value.
        val colors = ColorSchemes.scheme

        CompositionLocalProvider(
            getLocalColors().provides(colors),
        ) {
            MaterialTheme(
                colors = colors.materialColors,
                typography = typography,
                shapes = shapes,
                content = content,
            )
        }
    }

    /**
     * The theme as screens wrap their content in it.
     */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = Default(content = content)

    val colors: ColorScheme
        @Composable
        get() = getLocalColors().current

    val typography: McTypography
        /**
         * A new McTypography wrapping the current material typography is created on every read.
         */
        @Composable
        get() = McTypography(MaterialTheme.typography)
}
