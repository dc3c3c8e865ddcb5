/*
 * Fills the available space with a three-color radial gradient from the theme and centers the
 * given content over it.
 */
package com.rensabex.talsania.ui.shared.compose.composables.gradient

import android.graphics.Shader
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import com.rensabex.talsania.ui.shared.compose.theming.McTheme

@Composable
public fun LargeBrushGradientBackground(content: @Composable () -> Unit) {
    // Colors are read from the theme while composing, and the shader itself is built later from
    // the size being drawn.
    val brush = object : ShaderBrush() {
        private val colorA = McTheme.colors.start
        private val colorB = McTheme.colors.middle
        private val colorC = McTheme.colors.end

        override fun createShader(size: Size): Shader {
            // The radius is half the longer side: for 400 by 1000 it is 500, so the corners, about
            // 539 away, lie past the last stop and keep the end color.
            val biggerDimension = maxOf(size.width, size.height)
            return RadialGradientShader(
                colors = listOf(colorA, colorB, colorC),
                colorStops = listOf(0.0f, 0.5f, 0.95f),
                center = size.center,
                radius = biggerDimension / 2f,
            )
        }
    }
    Box(
        modifier = Modifier.fillMaxSize().background(brush = brush),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}
