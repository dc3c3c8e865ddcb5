/*
 * Draws a bold, single-line text button styled by the theme, with a minimum height from a dimen
 * resource and a screen-reader description.
 */
package com.rensabex.talsania.ui.shared.compose.composables.buttons

import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.rensabex.talsania.ui.shared.compose.theming.McTheme
import com.rensabex.talsania.R.dimen as Dimens

@Composable
fun McTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = McTheme.colors.unit,
    contentDescription: String? = null,
) {
    // The caller's modifier comes first and is extended, so the height floor and semantics are
    // added on top of what it already sets. heightIn only sets a lower bound, so taller content
    // can still make the button taller.
    TextButton(
        onClick = onClick,
        modifier =
        modifier
            .heightIn(min = dimensionResource(Dimens.buttonMinHeight))
            .semantics {
                // Falls back to the visible text when no description is given
                this.contentDescription = contentDescription ?: text
            },
    ) {
        // Long labels end in an ellipsis instead of wrapping.
        Text(
            text = text,
            color = color,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = McTheme.typography.button,
        )
    }
}
