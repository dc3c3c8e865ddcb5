package theme

import androidx.compose.material.g_2
import w0.c0_2

data class McColors(
    val accent: c0_2,
    val accent80: c0_2,
    val accentDisabled: c0_2,
    val primary: c0_2,
    val primary05: c0_2,
    val primary10: c0_2,
    val primary50: c0_2,
    val primaryLight: c0_2,
    val primaryDisabled: c0_2,
    val secondary: c0_2,
    val secondary20: c0_2,
    val secondary50: c0_2,
    val tertiary: c0_2,
    val background: c0_2,
    val dark: c0_2,
    val inverseSplash: c0_2,
    val shadowStart: c0_2,
    val shadowCenter: c0_2,
    val shadowEnd: c0_2,
    val gradientStart: c0_2,
    val gradientCenter: c0_2,
    val gradientEnd: c0_2,
    val textInverse: c0_2,
    val progressBarPendingPhaseIndicator: c0_2 = secondary,
    val progressBarBackground: c0_2 = primary,
    private val isLight: Boolean = true,
) {
    /**
     * Properties declared in the body are left out of equals, hashCode and copy, so every palette
     * shares them.
     */
    val textPrimary: c0_2 = AppColorTokens.whiteRgb
    val textSecondary: c0_2 = AppColorTokens.white
    val textTertiary: c0_2 = AppColorTokens.overlay
    val success: c0_2 = AppColorTokens.grayLight
    val warning: c0_2 = AppColorTokens.grayMid
    val error: c0_2 = AppColorTokens.grayDark
    val surface: c0_2 = AppColorTokens.blueLight
    val outline: c0_2 = AppColorTokens.yellow
    val divider: c0_2 = AppColorTokens.slate
    /**
     * Depends on textSecondary being initialized first, so it must stay below that declaration.
     */
    val accentSubtle: c0_2 = textSecondary

    /**
     * Built once at construction, after surface is set; later copies rebuild it from their own
     * fields.
     */
    val materialColors = g_2(
        primary,
        dark,
        accent,
        accentDisabled,
        background,
        c0_2.b.g(),
        surface,
        c0_2.b.g(),
        c0_2.b.g(),
        dark,
        c0_2.b.a(),
        c0_2.b.g(),
        isLight,
    )
}
