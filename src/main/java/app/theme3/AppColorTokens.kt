/*
 * Holds the app's named colors, created once with the object; each number is a packed ARGB value
 * handed to Compose's Color constructor.
 */
package app.theme3

import androidx.compose.ui.graphics.Color

/** Central catalog of named color values */
object AppColorTokens {
    val whiteRgb = Color(16777215)
    val white = Color(4294967295L)
    val overlay = Color(267386880)
    val grayLight = Color(4291348680L)
    val grayMid = Color(4285887862L)
    val grayDark = Color(4284637796L)
    val red = Color(4293409348L)
    val pinkLight = Color(4294951879L)
    val green = Color(4284732536L)
}
