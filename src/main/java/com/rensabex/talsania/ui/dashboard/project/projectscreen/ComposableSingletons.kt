/*
 * Keeps two fixed composable lambdas as values of nested objects, so each is built once and the
 * same instance is reused wherever it is passed as content.
 */
package com.rensabex.talsania.ui.dashboard.project.projectscreen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources.AppResourceIds
import app.resources.DimenIds

object ComposableSingletons {
  object ProjectScreenKt {
    /**
     * Resolves the painter and its content description from resources each time it composes, and
     * passes no modifier or tint, so Icon's defaults apply.
     */
    val lambda1: @Composable () -> Unit = {
      Icon(
          painter = painterResource(DimenIds.icon),
          contentDescription = stringResource(AppResourceIds.iconDescription),
      )
    }

    // Empty state shown inside an AnimatedVisibility block.
    val lambda2: @Composable AnimatedVisibilityScope.() -> Unit = {
      Column(
          modifier = Modifier.fillMaxWidth(),
          verticalArrangement = Arrangement.Center,
          horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        // The column lays out children in call order, so the image sits above the description,
        // both centered horizontally across the full width.
        showEmptyStateImage(DimenIds.emptyStateImage)
        showEmptyStateDescription(AppResourceIds.emptyStateText, "lblEmptyState")
      }
    }
  }
}
