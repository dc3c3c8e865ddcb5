/*
 * Builds the app's Material typography from one font family of four weights (Normal, Medium, Bold,
 * Light) and seven sized styles. The three extension properties below derive bold or light
 * variants from these styles. Each getter ignores its receiver and reads Typography.typography, so
 * `MaterialTheme.typography.h2Bold` still starts from this object's h2 even when the theme
 * supplies another Typography.
 */
package app.theme3

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.resources.IntegerIds

/**
 * Theme text styles; each getter copies one shared style and changes a single argument.
 */
object Typography {
    /**
     * Each Font pairs a resource id with the weight it serves, so text asking for Bold draws from
     * integerSlotA and Light from integerSlotC.
     */
    private val fontFamily = FontFamily(
        Font(IntegerIds.integerSlotB, FontWeight.Normal, FontStyle.Normal),
        Font(IntegerIds.integerSlotD, FontWeight.Medium, FontStyle.Normal),
        Font(IntegerIds.integerSlotA, FontWeight.Bold, FontStyle.Normal),
        Font(IntegerIds.integerSlotC, FontWeight.Light, FontStyle.Normal),
    )

    // h5, h6, subtitle2, body2, button and overline keep their defaults.
    val typography = androidx.compose.material.Typography(
        defaultFontFamily = fontFamily,
        h1 = TextStyle(fontSize = 48.sp, fontWeight = FontWeight.Normal, lineHeight = 54.sp),
        h2 = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Normal, lineHeight = 36.sp),
        h3 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Normal, lineHeight = 28.sp),
        h4 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal, lineHeight = 28.sp),
        subtitle1 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, lineHeight = 24.sp),
        body1 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 24.sp),
        caption = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp),
    )
}

val androidx.compose.material.Typography.h2Bold: TextStyle
    /**
     * This gives 32 sp text on a 36 sp line in the Bold face.
     */
    @Composable get() = Typography.typography.h2.copy(fontWeight = FontWeight.Bold)

val androidx.compose.material.Typography.bodyBold: TextStyle
    /**
     * This gives body1's 16 sp on a 24 sp line, switched to Bold.
     */
    @Composable get() = Typography.typography.body1.copy(fontWeight = FontWeight.Bold)

val androidx.compose.material.Typography.captionLight: TextStyle
    /**
     * This gives the 13 sp caption on a 16 sp line, drawn from the Light font.
     */
    @Composable get() = Typography.typography.caption.copy(fontWeight = FontWeight.Light)
