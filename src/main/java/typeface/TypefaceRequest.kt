/*
 * Bundles every input for resolving a typeface; as a data class, equal inputs give equal, equally
 * hashed requests, usable as map keys.
 */
package typeface

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

data class TypefaceRequest(
  val fontFamily: FontFamily?,
  val fontWeight : FontWeight,
  val fontStyle : FontStyle,
  val fontSynthesis : FontSynthesis,
  val resourceLoaderCacheKey : Any?
)
