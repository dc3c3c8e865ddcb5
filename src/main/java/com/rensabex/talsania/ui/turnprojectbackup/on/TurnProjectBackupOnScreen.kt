/*
 * Draws a full-screen prompt to turn on backup: an illustration with a title and description, then
 * an accent confirm button and a text dismiss button. The screen holds no state. Both buttons only
 * call the lambdas passed in, so the caller decides what enabling or dismissing does.
 */
package com.rensabex.talsania.ui.turnprojectbackup.on

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign

import com.rensabex.talsania.ui.shared.compose.composables.buttons.mcButtonDenseAccent
import com.rensabex.talsania.ui.shared.compose.composables.buttons.McTextButton
import com.rensabex.talsania.ui.shared.compose.composables.scaffolds.TopAppBarScaffold
import com.rensabex.talsania.ui.shared.compose.composables.texts.McText
import com.rensabex.talsania.ui.shared.compose.theming.McTheme

import app.resources.AppResourceIds
import app.resources.DimenIds
import app.resources.DrawableIds

@Composable
fun TurnProjectBackupOnScreen(
    onTurnOnProjectBackup: () -> Unit,
    onDismiss: () -> Unit
) {
    McTheme.Default {
        TopAppBarScaffold(
            null,
            containerColor = McTheme.colors.background
        ) { contentPadding ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding)
            ) {
                // weight(1f) gives the description all the height left after the two buttons are
                // measured, so the buttons stay at the bottom and this block grows with the
                // screen.
                InfoDescription(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(dimensionResource(id = DimenIds.defaultPadding))
                )
                // The confirm button reuses the turnOnBackupTitle string, so it shows the same
                // words as the heading in InfoDescription.
                mcButtonDenseAccent(
                    text = stringResource(id = AppResourceIds.turnOnBackupTitle),
                    onClick = onTurnOnProjectBackup,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(id = DimenIds.defaultPadding))
                )
                // Dismiss only calls onDismiss; nothing about backup changes here.
                McTextButton(
                    text = stringResource(id = AppResourceIds.dismissLabel),
                    onClick = onDismiss,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(id = DimenIds.defaultPadding))
                )
            }
        }
    }
}

@Composable
private fun InfoDescription(modifier: Modifier = Modifier) {
    // Centred both ways, so the image and texts sit as one group in the middle of the weighted
    // space above the buttons.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With contentDescription null, accessibility services skip the illustration; the texts
        // below carry the message.
        Image(
            imageVector = ImageVector.vectorResource(id = DrawableIds.backupIllustration),
            contentDescription = null
        )
        McText.Body.Bold.primary(
            modifier = Modifier.padding(dimensionResource(id = DimenIds.defaultPadding)),
            text = stringResource(id = AppResourceIds.turnOnBackupTitle)
        )
        // TextAlign.Center centres each wrapped line of the description, while the title is only
        // centred as a whole by the column.
        McText.Body.Regular.primary(
            modifier = Modifier.padding(dimensionResource(id = DimenIds.defaultPadding)),
            text = stringResource(id = AppResourceIds.turnOnBackupDescription),
            textAlign = TextAlign.Center
        )
    }
}
