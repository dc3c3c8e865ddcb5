package extensions

import android.content.Context
import android.widget.TextView
import app.extensions2.TextViewKt

/**
 * app.extensions2.TextViewKt.setTextAppearanceRes under the name the Kotlin screens import.
 */
fun TextView.setTextAppearanceRes(textAppearance: Int, context: Context? = null) =
    TextViewKt.setTextAppearanceRes(this, textAppearance, context)
