/*
 * A palette of Compose colors. The constructor takes the brand, shadow and gradient colors, while
 * a fixed block of text and status colors always comes from AppColorTokens whatever is passed.
 * materialColors maps the palette onto Material's Colors, and the trailing getters expose the same
 * values under the names screens read.
 */
package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import app.theme3.AppColorTokens

data class McColors(
    val accent: Color,
    val accent80: Color,
    val accentDisabled: Color,
    val primary: Color,
    val primary05: Color,
    val primary10: Color,
    val primary50: Color,
    val primaryLight: Color,
    val primaryDisabled: Color,
    val secondary: Color,
    val secondary20: Color,
    val secondary50: Color,
    val tertiary: Color,
    val background: Color,
    val dark: Color,
    val inverseSplash: Color,
    val shadowStart: Color,
    val shadowCenter: Color,
    val shadowEnd: Color,
    val gradientStart: Color,
    val gradientCenter: Color,
    val gradientEnd: Color,
    val textInverse: Color,
    val progressBarPendingPhaseIndicator: Color = secondary,
    val progressBarBackground: Color = primary,
    private val isLight: Boolean = true,
) {
    /**
     * These are not constructor parameters, so the data class equals, hashCode, copy and toString
     * ignore them, and isLight does not change them.
     */
    val textPrimary: Color = AppColorTokens.whiteRgb
    val textSecondary: Color = AppColorTokens.white
    val textTertiary: Color = AppColorTokens.overlay
    val success: Color = AppColorTokens.grayLight
    val warning: Color = AppColorTokens.grayMid
    val error: Color = AppColorTokens.grayDark
    val surface: Color = AppColorTokens.red
    val outline: Color = AppColorTokens.pinkLight
    val divider: Color = AppColorTokens.green
    /**
     * Must stay below textSecondary, because property initializers run top to bottom.
     */
    val accentSubtle: Color = textSecondary

    /**
     * Arguments go in Material's positional order (primary, primaryVariant, secondary,
     * secondaryVariant, background, surface, error, then the on-colors, then isLight). So dark
     * fills primaryVariant and onBackground, and accent fills secondary. It is built once, after
     * surface is set.
     */
    val materialColors = Colors(
        primary,
        dark,
        accent,
        accentDisabled,
        background,
        Color.White,
        surface,
        Color.White,
        Color.White,
        dark,
        Color.Black,
        Color.White,
        isLight,
    )

    /**
     * The names the screens read the palette under.
     */
    val onSurface: Color get() = dark
    /**
     * Each getter re-reads its backing property, so an instance made with copy(accent = x) reports
     * x through unit and checkedColor too.
     */
    val onAccent: Color get() = textInverse
    val accentQuiet: Color get() = accent80
    val primaryText: Color get() = primary
    val secondaryText: Color get() = secondary
    val toolbarBackground: Color get() = background
    val backgroundColor: Color get() = background
    val foreground: Color get() = primary
    val border: Color get() = primaryDisabled
    val neutralContrastHigh: Color get() = dark
    /**
     * Follows progressBarBackground, which falls back to primary when not passed.
     */
    val progressTrack: Color get() = progressBarBackground
    /**
     * Follows progressBarPendingPhaseIndicator, which falls back to secondary when not passed.
     */
    val lightHero: Color get() = progressBarPendingPhaseIndicator
    val cyan: Color get() = tertiary
    val unit: Color get() = accent
    val start: Color get() = gradientStart
    val middle: Color get() = gradientCenter
    val end: Color get() = gradientEnd
    val checkedColor: Color get() = accent
    val uncheckedColor: Color get() = primaryDisabled
}
