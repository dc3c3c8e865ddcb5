package app.theme3

import androidx.compose.ui.graphics.Color
import theme.McColors

/** The palette type the theme hands out. */
typealias ColorScheme = McColors

/**
 * Built once at class load, so scheme is the same instance on every read.
 */
object ColorSchemes {
    /**
     * Arguments are positional, so swapping two of them still compiles. The last three
     * (pending phase indicator, progress background, isLight) take their defaults.
     */
    val scheme = ColorScheme(
        Color(4294597195L),
        Color(536500811),
        Color(4294942871L),
        Color(4280110212L),
        Color(220023940),
        Color(438127748),
        Color(2149403780L),
        Color(4284912570L),
        Color(4290365654L),
        Color(4281565119L),
        Color(4292404726L),
        Color(221478847),
        Color(4281565119L),
        Color(4294113023L),
        Color(4281611336L),
        Color(4294967295L),
        Color(1291860093),
        Color(553662589),
        Color(16777215),
        Color(4280905643L),
        Color(4280443287L),
        Color(4280046469L),
        Color.Unspecified,
    )
}
