package bindings

import androidx.viewbinding.ViewBinding

/**
 * A string resource read through the context of the bound views.
 */
fun ViewBinding.getString(resId: Int): String = root.context.getString(resId)
