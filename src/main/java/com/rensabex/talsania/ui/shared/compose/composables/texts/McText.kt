/*
 * Draws text in the app's fixed styles. Each nested object such as Body.Bold is a Style built from
 * a composable lambda that reads a TextStyle from MaterialTheme.typography. All of its members end
 * in the private Draw, which calls Material Text. Members differ only in the colour and which
 * layout options they expose. Because the lambda is read inside Draw during composition, a change
 * of theme typography reaches every call.
 */
package com.rensabex.talsania.ui.shared.compose.composables.texts

import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.theme3.bodyBold
import app.theme3.captionLight
import app.theme3.h2Bold
import com.rensabex.talsania.ui.shared.compose.theming.McTheme

/**
 * The app's text styles: McText.<size>.<weight> draws a Text in that style, and its members pick
 * the colour (the plain call keeps the surrounding content colour).
 */
object McText {
    abstract class Style(private val style: @Composable () -> TextStyle) {
        /**
         * Makes a style object callable like a composable, e.g. McText.Body.Bold("Save"), passing
         * alignment, line limit and overflow straight through to Text.
         */
        @Composable
        operator fun invoke(
            text: String,
            modifier: Modifier = Modifier,
            textAlign: TextAlign? = null,
            maxLines: Int = Int.MAX_VALUE,
            overflow: TextOverflow = TextOverflow.Clip,
        ) = Draw(AnnotatedString(text), Color.Unspecified, modifier, textAlign, maxLines, overflow)

        /**
         * On accent buttons the label reads in the accent, opaque: a quiet button hands the accent over at
         * its background's 12 % alpha. A disabled button's grey content colour stays faint.
         */
        @Composable
        fun accent(
            text: String,
            modifier: Modifier = Modifier,
            maxLines: Int = Int.MAX_VALUE,
            overflow: TextOverflow = TextOverflow.Clip,
        ) = Draw(AnnotatedString(text), LocalContentColor.current.takeIf { it == McTheme.colors.accent } ?: Color.Unspecified,
            modifier, null, maxLines, overflow)

        /**
         * Like invoke but with no maxLines parameter, so lines are never capped; overflow comes
         * before textAlign here, so positional arguments must follow this order.
         */
        @Composable
        fun dense(
            text: String,
            modifier: Modifier = Modifier,
            overflow: TextOverflow = TextOverflow.Clip,
            textAlign: TextAlign? = null,
        ) = Draw(AnnotatedString(text), Color.Unspecified, modifier, textAlign, Int.MAX_VALUE, overflow)

        /**
         * Pins McTheme.colors.primaryText; maxLines and overflow take Draw's defaults, unlimited
         * lines and Clip.
         */
        @Composable
        fun primary(text: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null) =
            Draw(AnnotatedString(text), McTheme.colors.primaryText, modifier, textAlign)

        /**
         * Takes an AnnotatedString so its spans keep their own styles; primaryText applies only
         * where a span sets no colour.
         */
        @Composable
        fun primaryAnnotated(text: AnnotatedString, modifier: Modifier = Modifier) =
            Draw(text, McTheme.colors.primaryText, modifier)

        @Composable
        fun dark(text: String, modifier: Modifier = Modifier) =
            Draw(AnnotatedString(text), McTheme.colors.dark, modifier)

        /**
         * The AnnotatedString form of dark; the String form wraps its text and reaches the same
         * Draw with the same colour.
         */
        @Composable
        fun dark(text: AnnotatedString, modifier: Modifier = Modifier) =
            Draw(text, McTheme.colors.dark, modifier)

        @Composable
        fun inverse(text: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null) =
            Draw(AnnotatedString(text), McTheme.colors.textInverse, modifier, textAlign)

        /**
         * The single place Text is called; style() runs here, so each member gets the typography
         * of the current composition.
         */
        @Composable
        private fun Draw(
            text: AnnotatedString,
            color: Color,
            modifier: Modifier,
            textAlign: TextAlign? = null,
            maxLines: Int = Int.MAX_VALUE,
            overflow: TextOverflow = TextOverflow.Clip,
        ) = Text(
            text = text,
            modifier = modifier,
            color = color,
            textAlign = textAlign,
            maxLines = maxLines,
            overflow = overflow,
            style = style(),
        )
    }

    /**
     * Bold reads the bodyBold extension from app.theme3, Regular the plain Material body1.
     */
    object Body {
        object Bold : Style({ MaterialTheme.typography.bodyBold })
        object Regular : Style({ MaterialTheme.typography.body1 })
    }

    object Caption {
        object Regular : Style({ MaterialTheme.typography.caption })
        object Light : Style({ MaterialTheme.typography.captionLight })
    }

    object H2 {
        object Bold : Style({ MaterialTheme.typography.h2Bold })
    }
}
