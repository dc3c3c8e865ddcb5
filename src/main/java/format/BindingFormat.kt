@file:JvmName("BindingFormatKt")

package format

import androidx.viewbinding.ViewBinding

/**
 * A string resource formatted with the given arguments, read through the context of the bound views.
 */
fun ViewBinding.getFormattedString(resId: Int, vararg formatArgs: Any?): String =
    root.context.getString(resId, *formatArgs)
