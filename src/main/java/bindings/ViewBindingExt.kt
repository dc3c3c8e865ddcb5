@file:JvmName("BindingExtensionsKt")

package bindings

import androidx.viewbinding.ViewBinding

/**
 * A string resource read through the context of the bound views.
 */
fun ViewBinding.getString(resId: Int): String = root.context.getString(resId)

/** A drawable resource, read the same way. */
fun ViewBinding.getDrawable(resId: Int): android.graphics.drawable.Drawable =
    androidx.core.content.ContextCompat.getDrawable(root.context, resId)!!

/**
 * A plural resource for the given quantity, read the same way.
 */
fun ViewBinding.getQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any): String =
    root.resources.getQuantityString(resId, quantity, *formatArgs)

/** A string resource filled with the given arguments, read the same way. */
fun ViewBinding.getString(resId: Int, vararg formatArgs: Any): String =
    root.context.getString(resId, *formatArgs)

/** [getString] with arguments, under the name the scene rows read it. */
fun ViewBinding.getFormattedString(resId: Int, vararg formatArgs: Any?): String = root.context.getString(resId, *formatArgs)
