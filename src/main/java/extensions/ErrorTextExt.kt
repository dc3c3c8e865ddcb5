package extensions

import android.content.Context
import com.rensabex.talsania.arch.ErrorText

/**
 * The text an error shows: its string resource filled with its arguments, or its literal text.
 */
fun ErrorText.resolveText(context: Context): String = when (this) {
    is ErrorText.FormattedText -> context.getString(messageRes, *formatArgs)
    is ErrorText.LiteralText -> value
}
