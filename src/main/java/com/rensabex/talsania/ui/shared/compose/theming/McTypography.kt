/*
 * Exposes Material Typography styles under screen-facing names. Each property is a getter, so it
 * reads the wrapped typography on every access. body, body1, bodyText and inputText all return the
 * same body1 style.
 */
package com.rensabex.talsania.ui.shared.compose.theming

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * The text styles under the names the screens read them, taken from the theme's typography.
 */
class McTypography(private val typography: Typography) {
    val h5Std: TextStyle get() = typography.h5
    val title: TextStyle get() = typography.h4
    /**
     * A copy of subtitle1 with the weight forced to Medium, leaving the wrapped typography
     * unchanged.
     */
    val titleMedium: TextStyle get() = typography.subtitle1.copy(fontWeight = FontWeight.Medium)
    val body: TextStyle get() = typography.body1
    val body1: TextStyle get() = typography.body1
    val bodyText: TextStyle get() = typography.body1
    val inputText: TextStyle get() = typography.body1
    val button: TextStyle get() = typography.button
    val caption: TextStyle get() = typography.caption
}
