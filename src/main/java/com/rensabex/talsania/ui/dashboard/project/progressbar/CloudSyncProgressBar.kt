/*
 * Draws a cloud-sync status panel for a SyncPhase. The entry composable turns the phase into three
 * step indicators, then places a title, a message or a step list, and a progress bar in a
 * ConstraintLayout. The private composables below do the drawing: the title, the step list, and a
 * determinate or indeterminate bar. Every phase is handled on each recomposition, so nothing
 * carries over between phases except the remembered indicator values, which are overwritten each
 * time.
 */
package com.rensabex.talsania.ui.dashboard.project.progressbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.rensabex.talsania.ui.shared.compose.composables.texts.McText
import com.rensabex.talsania.ui.shared.compose.theming.McTheme
import app.resources.AppResourceIds
import app.resources.ColorIds
import app.model2.SyncPhase

/**
 * Lays out one of three views. Active gets a message with an indeterminate bar. Unknown gets
 * nothing below the title slot. Every other phase gets the title plus the three-step list.
 */
@Composable
fun CloudSyncProgressBar(cloudSyncPhase: SyncPhase) {
  // These three values are reassigned from cloudSyncPhase on every composition, so they always
  // match the current phase rather than keeping an earlier one.
  var firstPhase by remember {
    mutableStateOf(CloudSyncPhaseIndicator.PENDING)
  }

  var secondPhase by remember {
    mutableStateOf(CloudSyncPhaseIndicator.PENDING)
  }

  var thirdPhase by remember {
    mutableStateOf(CloudSyncPhaseIndicator.PENDING)
  }

  ConstraintLayout(
    modifier = Modifier
      .fillMaxSize()
      .padding(horizontal = dimensionResource(ColorIds.colorSlotJ))
  ) {
    // Not every ref is used in one pass: Active uses textRef and progressRef, while the step list
    // uses stateRef.
    val (titleRef, stateRef, textRef, progressRef) = createRefs()

    // Map the current sync phase onto the three phase indicators.
    when (cloudSyncPhase) {
      is SyncPhase.Active -> {
        firstPhase = CloudSyncPhaseIndicator.PENDING
        secondPhase = CloudSyncPhaseIndicator.PENDING
        thirdPhase = CloudSyncPhaseIndicator.PENDING
      }

      is SyncPhase.Inactive -> {
        firstPhase = CloudSyncPhaseIndicator.IN_PROGRESS
        secondPhase = CloudSyncPhaseIndicator.PENDING
        thirdPhase = CloudSyncPhaseIndicator.PENDING
      }

      is SyncPhase.InProgress.ActiveTransfer -> {
        firstPhase = CloudSyncPhaseIndicator.DONE
        secondPhase = CloudSyncPhaseIndicator.IN_PROGRESS
        thirdPhase = CloudSyncPhaseIndicator.PENDING
      }

      is SyncPhase.InProgress.FinishedTransfer -> {
        firstPhase = CloudSyncPhaseIndicator.DONE
        secondPhase = CloudSyncPhaseIndicator.DONE
        thirdPhase = CloudSyncPhaseIndicator.IN_PROGRESS
      }

      is SyncPhase.Unknown -> {
        firstPhase = CloudSyncPhaseIndicator.DONE
        secondPhase = CloudSyncPhaseIndicator.DONE
        thirdPhase = CloudSyncPhaseIndicator.DONE
      }
    }

    // The title is drawn for every phase except Unknown; the message and step list below are
    // positioned against its bottom.
    if (cloudSyncPhase !is SyncPhase.Unknown) {
      CloudSyncTitle(
        cloudSyncPhase,
        modifier = Modifier
          .padding(top = dimensionResource(ColorIds.colorSlotZ))
          .constrainAs(titleRef) {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent, 0f)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
          }
      )
    }

    // Active shows a message instead of the step list. The message is placed between the title's
    // bottom and the parent's bottom at bias 0.35, slightly above the middle.
    if (cloudSyncPhase is SyncPhase.Active) {
      McText.Body.Regular.inverse(
        text = stringResource(AppResourceIds.resourceIdD5),
        modifier = Modifier
          .constrainAs(textRef) {
            centerHorizontallyTo(parent)
            linkTo(titleRef.bottom, parent.bottom, bias = 0.35f)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
          }
          .padding(
            top = dimensionResource(ColorIds.colorSlotZ),
            bottom = dimensionResource(ColorIds.colorSlotUpC)
          )
      )
      // The spacing is read here because dimensionResource is composable and cannot be called
      // inside the non-composable constrainAs block.
      val spacing = dimensionResource(ColorIds.colorSlotUpC)
      IndeterminateCloudSyncProgressBar(
        Modifier
          .constrainAs(progressRef) {
            centerHorizontallyTo(parent)
            top.linkTo(textRef.bottom, spacing)
            width = Dimension.fillToConstraints
          }
          .clip(RoundedCornerShape(dimensionResource(ColorIds.colorSlotO)))
      )
    } else if (cloudSyncPhase !is SyncPhase.Unknown) {
      // This branch is reached by every phase that is neither Active nor Unknown, such as Inactive
      // or either InProgress subtype.
      SyncInProgressState(
        cloudSyncPhase,
        firstPhase,
        secondPhase,
        thirdPhase,
        modifier = Modifier.constrainAs(stateRef) {
          linkTo(
            if (cloudSyncPhase is SyncPhase.Unknown) parent.top else titleRef.bottom,
            parent.bottom,
            bias = 0.1f
          )
          centerHorizontallyTo(parent)
          width = Dimension.fillToConstraints
          height = Dimension.wrapContent
        }
      )
    }
  }
}

/**
 * Checks run in order and the first match wins. Active is tested before isCancellable and
 * isActive, so it always gets its own string.
 */
@Composable
private fun CloudSyncTitle(phase: SyncPhase, modifier: Modifier = Modifier) {
  McText.Body.Regular.inverse(
    text = when {
      phase is SyncPhase.Active -> {
        stringResource(AppResourceIds.resourceIdSmallAb)
      }

      phase.isCancellable() -> {
        stringResource(AppResourceIds.resourceIdYa)
      }

      phase.isActive() -> {
        stringResource(AppResourceIds.resourceIdJ1)
      }

      else -> {
        ""
      }
    },
    modifier = Modifier.then(modifier)
  )
}

/**
 * Shows a fill bar with a percentage label underneath. The Double is narrowed to Float for
 * LinearProgressIndicator, which expects 0 to 1. For example, a fraction of 0.42 fills 42% of the
 * width. The label passes percentText into a formatted string resource.
 */
@Composable
private fun DeterminateCloudSyncProgressBar(progress: Double, percentText: String, modifier: Modifier = Modifier) {
  Column(
    modifier = Modifier
      .then(modifier)
  ) {
    LinearProgressIndicator(
      progress.toFloat(),
      modifier = Modifier
        .padding(top = dimensionResource(ColorIds.colorSlotUpC))
        .fillMaxWidth()
        .clip(RoundedCornerShape(dimensionResource(ColorIds.colorSlotV))),
      color = McTheme.colors.tertiary,
      backgroundColor = McTheme.colors.progressTrack,
      strokeCap = StrokeCap.Round
    )
    McText.Body.Regular.inverse(
      text = stringResource(AppResourceIds.resourceIdB5, percentText),
      modifier = Modifier
        .padding(vertical = dimensionResource(ColorIds.colorSlotT))
        .fillMaxWidth(),
      textAlign = TextAlign.Center
    )
  }
}

/**
 * Uses the same colours and rounded cap as the determinate bar, but has no progress value. The
 * caller supplies size, padding and clipping through the modifier.
 */
@Composable
private fun IndeterminateCloudSyncProgressBar(modifier: Modifier = Modifier) {
  LinearProgressIndicator(
    modifier = modifier,
    color = McTheme.colors.tertiary,
    backgroundColor = McTheme.colors.progressTrack,
    strokeCap = StrokeCap.Round
  )
}

/**
 * Draws three step rows followed by a bar. One isRetryable check picks between two label sets, so
 * all three rows switch together.
 */
@Composable
private fun SyncInProgressState(
  phase: SyncPhase,
  firstPhase: CloudSyncPhaseIndicator,
  secondPhase: CloudSyncPhaseIndicator,
  thirdPhase: CloudSyncPhaseIndicator,
  modifier: Modifier = Modifier
) {
  Column(modifier = modifier) {
    CloudSyncPhaseIndicatorItem(
      if (phase.isRetryable()) {
        AppResourceIds.resourceIdA3
      } else {
        AppResourceIds.resourceIdZ3
      },
      firstPhase
    )

    CloudSyncPhaseIndicatorItem(
      if (phase.isRetryable()) {
        AppResourceIds.resourceIdSmallEb
      } else {
        AppResourceIds.resourceIdR1
      },
      secondPhase
    )
    CloudSyncPhaseIndicatorItem(
      text = if (phase.isRetryable()) {
        AppResourceIds.resourceIdSmallCb
      } else {
        AppResourceIds.resourceIdP1
      },
      phase = thirdPhase
    )

    // Only InProgress phases carry fraction and percentText, so they get the determinate bar.
    // Other phases, such as Inactive, get the indeterminate bar.
    if (phase is SyncPhase.InProgress) {
      DeterminateCloudSyncProgressBar(
        phase.fraction,
        phase.percentText
      )
    } else {
      IndeterminateCloudSyncProgressBar(
        Modifier
          .padding(top = dimensionResource(ColorIds.colorSlotUpC))
          .fillMaxWidth()
          .clip(RoundedCornerShape(dimensionResource(ColorIds.colorSlotO)))
      )
    }
  }
}
