@file:JvmName("FlexboxExt")

package extensions

import android.view.View
import com.google.android.flexbox.FlexboxLayout

/**
 * Changes the flexbox layout parameters of a view that a FlexboxLayout holds.
 */
fun View.wrapInFlexBox(block: FlexboxLayout.LayoutParams.() -> Unit) {
    layoutParams = (layoutParams as FlexboxLayout.LayoutParams).apply(block)
}
