@file:JvmName("ViewBindingKt")

package app.viewbinding

import androidx.viewbinding.ViewBinding

/** A string of the binding's context, formatted with the arguments. */
fun ViewBinding.getString(resId: Int, vararg formatArgs: Any?): String = root.context.getString(resId, *formatArgs)
