/*
 * Builds a family of Material buttons whose colors, minimum width, elevation and corner radius
 * come from the app theme and dimension resources. Public entry points pick theme colors and call
 * private wrappers. The small wrappers add padding and a small minimum width, then hand off to a
 * text-style layer (accent or dense), which ends in one base function that calls Material Button.
 * Each layer passes text, click handler, enabled flag and content description through unchanged,
 * so the visible label and the accessibility description come from the same string.
 */
package com.rensabex.talsania.ui.shared.compose.composables.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.rensabex.talsania.ui.shared.compose.composables.texts.McText
import com.rensabex.talsania.ui.shared.compose.theming.McTheme
import com.rensabex.talsania.R

/**
 * Base layer shared by every button. ButtonProperties supplies the minimum width as a dimension
 * resource id, plus elevation, background color and content color. The corner radius comes from
 * one fixed resource for all variants. The caller's modifier comes first, so the minimum width and
 * semantics are appended after it.
 */
@Composable
private fun McButton(
    text: String,
    onClick: () -> Unit,
    colors: ButtonProperties,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
    content: @Composable RowScope.() -> Unit
) {

    // widthIn only sets a lower bound, so a long label can still make the button wider than the
    // resource width.
    Button(
        onClick = onClick,
        modifier = modifier
            .widthIn(min = dimensionResource(colors.minWidth))
            .semantics(mergeDescendants = false) {
                // Falls back to the visible text when no description is given
                this.contentDescription = contentDescription ?: text
            },
        enabled = enabled,
        elevation = colors.elevation,
        shape = RoundedCornerShape(dimensionResource(R.dimen.button_corner_radius)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colors.backgroundColor,
            contentColor = colors.textColor
        ),
        content = content
    )
}

/**
 * Accent text layer: the label is bold accent body text kept to one line and cut with an ellipsis
 * when it does not fit.
 */
@Composable
private fun McButtonAccent(
    text: String,
    onClick: () -> Unit,
    colors: ButtonProperties,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    McButton(
        text = text,
        onClick = onClick,
        colors = colors,
        modifier = modifier,
        enabled = enabled,
        contentDescription = contentDescription,
        content = {
            McText.Body.Bold.accent(
                text = text,
                modifier = Modifier.wrapContentWidth(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    )
}

/**
 * Small accent variant: takes raw colors and wraps them in ButtonProperties with the small minimum
 * width. It builds its own padded modifier, so callers cannot supply one.
 */
@Composable
private fun McButtonAccentSmall(
    text: String,
    onClick: () -> Unit,
    colors: Color,
    contentColor: Color,
    enabled: Boolean = true,
    contentDescription: String? = null,
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
) {
    // Padding comes before widthIn in the chain, so the small minimum width applies inside the
    // horizontal padding.
    McButtonAccent(
        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.button_small_padding_horizontal)),
        text = text,
        onClick = onClick,
        colors = ButtonProperties(
            backgroundColor = colors,
            textColor = contentColor,
            minWidth = R.dimen.button_small_min_width,
            elevation = elevation
        ),
        enabled = enabled,
        contentDescription = contentDescription
    )
}

/**
 * Public quiet variant: passes null elevation instead of the default, so the button gets no
 * elevation.
 */
@Composable
fun mcButtonAccentSmallQuiet(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    McButtonAccentSmall(
        text = text,
        onClick = onClick,
        colors = McTheme.colors.accentQuiet,
        contentColor = McTheme.colors.accentQuiet,
        enabled = enabled,
        contentDescription = contentDescription,
        elevation = null
    )
}

/**
 * Dense text layer: the label is bold dense body text, centered. No maxLines is passed here, so
 * the line limit is whatever McText.Body.Bold.dense uses by default.
 */
@Composable
private fun McButtonDense(
    text: String,
    onClick: () -> Unit,
    colors: ButtonProperties,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    McButton(
        text = text,
        onClick = onClick,
        colors = colors,
        modifier = modifier,
        enabled = enabled,
        contentDescription = contentDescription,
        content = {
            McText.Body.Bold.dense(
                text = text,
                modifier = Modifier.wrapContentWidth(),
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center
            )
        }
    )
}

/**
 * Public dense accent button: accent background, onAccent text and default elevation. minWidth is
 * not passed, so the ButtonProperties default applies, and the caller's modifier is kept.
 */
@Composable
fun mcButtonDenseAccent(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    McButtonDense(
        text = text,
        onClick = onClick,
        colors = ButtonProperties(
            backgroundColor = McTheme.colors.accent,
            textColor = McTheme.colors.onAccent,
            elevation = ButtonDefaults.elevation()
        ),
        modifier = modifier,
        enabled = enabled,
        contentDescription = contentDescription
    )
}

/**
 * Small dense variant, built like McButtonAccentSmall with the same padding and small minimum
 * width but with dense text.
 */
@Composable
private fun McButtonDenseSmall(
    text: String,
    onClick: () -> Unit,
    colors: Color,
    contentColor: Color,
    enabled: Boolean = true,
    contentDescription: String? = null,
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
) {
    McButtonDense(
        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.button_small_padding_horizontal)),
        text = text,
        onClick = onClick,
        colors = ButtonProperties(
            backgroundColor = colors,
            textColor = contentColor,
            minWidth = R.dimen.button_small_min_width,
            elevation = elevation
        ),
        enabled = enabled,
        contentDescription = contentDescription
    )
}

/**
 * Public small dense accent button. Elevation is not passed, so McButtonDenseSmall falls back to
 * ButtonDefaults.elevation().
 */
@Composable
fun mcButtonDenseSmallAccent(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    McButtonDenseSmall(
        text = text,
        onClick = onClick,
        colors = McTheme.colors.accent,
        contentColor = McTheme.colors.onAccent,
        enabled = enabled,
        contentDescription = contentDescription
    )
}
