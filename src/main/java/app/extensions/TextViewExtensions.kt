@file:JvmName("TextViewExtensionsKt")

package app.extensions

import android.widget.TextView
import app.extensions2.TextViewKt

/**
 * TextViewKt's static, under the extension form the Kotlin screens call it in.
 */
fun TextView.setStartDrawableRes(drawableRes: Int?) = TextViewKt.setStartDrawableRes(this, drawableRes)
