/*
 * Draws one full-width row for a cloud sync phase, with an icon followed by a label from a string
 * resource. The public composable lays out the row and passes the phase to PhaseState, which picks
 * the icon. Pending shows a tinted upload icon. In progress shows a progress image that spins
 * without end. Done shows a check image. The label is centred vertically and pushed right by small
 * spacing.
 */
package com.rensabex.talsania.ui.dashboard.project.progressbar

import androidx.annotation.StringRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.rensabex.talsania.ui.shared.compose.composables.texts.McText
import com.rensabex.talsania.ui.shared.compose.theming.McTheme

import com.rensabex.talsania.R

/**
 * The length parameter is a string resource id, not a count. It is resolved with stringResource,
 * so it must name a real string resource.
 */
@Composable
fun CloudSyncProgressBarPhaseIndicator(
    @StringRes length: Int,
    cloudSyncPhaseIndicator: CloudSyncPhaseIndicator,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.spacing_mini)),
    ) {
        // The icon goes first so the label's start padding separates it from the icon. When no
        // icon is drawn, that padding still shows.
        PhaseState(cloudSyncPhaseIndicator)
        McText.Body.Regular.inverse(
            text = stringResource(length),
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterVertically)
                .padding(start = dimensionResource(R.dimen.spacing_small))
        )
    }
}

@Composable
private fun PhaseState(phase: CloudSyncPhaseIndicator) {
    // Any phase other than the three listed draws no icon, but the label in the row is still
    // shown.
    when (phase) {
        CloudSyncPhaseIndicator.PENDING -> {
            Icon(
                painter = painterResource(id = R.drawable.ic_drop_upload),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize(),
                tint = McTheme.colors.lightHero
            )
        }

        CloudSyncPhaseIndicator.IN_PROGRESS -> {
            // The transition is remembered only while this branch stays in composition. Leaving
            // IN_PROGRESS drops it, and coming back restarts the spin from 0 degrees.
            val infiniteTransition = rememberInfiniteTransition()
            // The angle goes from 0 to 360 over 2000 ms with linear easing and then repeats, which
            // is 180 degrees per second. For example, at 500 ms the angle is 90.
            val angle by
            infiniteTransition.animateFloat(
                initialValue = 0F,
                targetValue = 360F,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 2000,
                        easing = LinearEasing
                    )
                )
            )
            Image(
                painter = painterResource(id = R.drawable.ic_progress),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .graphicsLayer {
                        // The angle is read inside the graphicsLayer block, so each frame changes
                        // only the layer's rotation instead of recomposing the image.
                        rotationZ = angle
                    }
            )
        }

        CloudSyncPhaseIndicator.DONE -> {
            Image(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize(),
            )
        }

        else -> Unit
    }
}
