/*
 * Composition local for the color scheme, which falls back to ColorSchemes.scheme when no theme
 * provides one.
 */
package com.rensabex.talsania.ui.shared.compose.theming

import androidx.compose.runtime.staticCompositionLocalOf
import app.theme3.ColorSchemes

private val localColors = staticCompositionLocalOf { ColorSchemes.scheme }

fun getLocalColors() = localColors
