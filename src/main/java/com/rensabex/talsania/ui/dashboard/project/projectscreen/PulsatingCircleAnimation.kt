/*
 * Draws a pair of pulsing concentric circles. PulsatingCircleAnimation drives two Dp values from
 * one infinite transition and passes each, through k(), to CircleShape as its size. Both values
 * start from the same Dp, so the circles grow apart and shrink back together.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import a0.g_2
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConvertersKt
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.n
import androidx.compose.foundation.layout.s
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.resources.ColorIds
import app.resources2.d_2
import q0.b_2
import s.a0_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun CircleShape(
    size: Float,
    color: Long = Color.Companion.g(),
    borderWidth: Float = 0f,
    borderColor: Long = Color.p(Color.Companion.c(), 0.0f, 0.0f, 0.0f, 0.0f, 14, null)
) {
    Column(modifier = Modifier.wrapContentSize(b_2.a.b())) {
        // clip precedes background and border in the chain, so both are drawn inside the clipped
        // outline.
        Box(
            modifier = Modifier
                .n(size)
                .clip(g_2.d())
                .background(color)
                .border(borderWidth, borderColor)
        )
    }
}

@Composable
fun PulsatingCircleAnimation(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // One remembered transition clocks both values, so they stay in step and recomposition
        // does not restart them.
        val infiniteTransition = rememberInfiniteTransition()
        // Tweens from the colorSlotF Dp to the colorSlotQ Dp over 800 ms, then RepeatMode.Reverse
        // plays it back, so one round trip takes 1600 ms and repeats forever.
        val radius by infiniteTransition.animateValue(
            Dp(d_2.a(ColorIds.colorSlotF)),
            Dp(d_2.a(ColorIds.colorSlotQ)),
            VectorConvertersKt.e(Dp.Companion),
            infiniteRepeatable(
                animation = tween(durationMillis = 800, easing = a0_2.d()),
                repeatMode = RepeatMode.Reverse
            )
        )
        // Same start and timing as radius but ending at the colorSlotA Dp; this value feeds the
        // second circle's size.
        val alpha by infiniteTransition.animateValue(
            Dp(d_2.a(ColorIds.colorSlotF)),
            Dp(d_2.a(ColorIds.colorSlotA)),
            VectorConvertersKt.e(Dp.Companion),
            infiniteRepeatable(
                animation = tween(durationMillis = 800, easing = a0_2.d()),
                repeatMode = RepeatMode.Reverse
            )
        )
        // Two stacked translucent circles whose sizes pulse back and forth
        Box(
            modifier = Modifier.h().s(),
            contentAlignment = b_2.a.b()
        ) {
            // Box paints children in order, so the next circle, built with 0.15f, is drawn over
            // this one.
            CircleShape(size = radius.k(), color = Color.p(Color.Companion.c(), 0.25f, 0.0f, 0.0f, 0.0f, 14, null))
            CircleShape(size = alpha.k(), color = Color.p(Color.Companion.c(), 0.15f, 0.0f, 0.0f, 0.0f, 14, null))
        }
    }
}
