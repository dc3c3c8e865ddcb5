/*
 * Compose UI for the firmware-check prompt: a row with a description and a text button that calls
 * the caller's onCheckFirmware lambda. The composable holds no state of its own; spacing, text and
 * colours come from dimension and string resources and McTheme. A preview composable renders it
 * inside McTheme with an empty callback.
 */
package com.rensabex.talsania.ui.light.details

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.rensabex.talsania.ui.shared.compose.theming.McTheme
import java.util.Locale
import com.rensabex.talsania.R

@Composable
fun CheckFirmwareLayout(
    onCheckFirmware: () -> Unit
) {
    // Children are centred vertically, so the button lines up with the description's middle even
    // when the description wraps to several lines.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.checkFirmwareHorizontalPadding),
                vertical = dimensionResource(R.dimen.checkFirmwareVerticalPadding)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) makes the text take all width the button leaves, and the end padding keeps a
        // gap before the button.
        Text(
            text = stringResource(id = R.string.checkFirmwareDescription),
            style = McTheme.typography.body1,
            modifier = Modifier
                .weight(1f)
                .padding(end = dimensionResource(R.dimen.checkFirmwareTextEndPadding))
        )
        // The button uses the theme's primary colour for its content instead of the default
        // text-button colour.
        TextButton(
            onClick = onCheckFirmware,
            contentPadding = PaddingValues(
                all = dimensionResource(R.dimen.checkFirmwareButtonPadding)
            ),
            colors = ButtonDefaults.textButtonColors(contentColor = McTheme.colors.primary),
            content = {
                Text(
                    text = stringResource(R.string.checkFirmwareAction).uppercase(Locale.ROOT),
                    style = McTheme.typography.button,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
            }
        )
    }
}

@Composable
private fun CheckFirmwareLayoutPreview() {
    // McTheme is needed here because the layout reads McTheme.typography and McTheme.colors.
    McTheme {
        CheckFirmwareLayout(
            onCheckFirmware = {
            }
        )
    }
}
