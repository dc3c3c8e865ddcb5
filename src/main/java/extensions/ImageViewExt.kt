package extensions

import android.widget.ImageView
import app.extensions2.ImageViewKt

/**
 * app.extensions2.ImageViewKt.setAnimatedDrawableRes under the name the Kotlin screens import.
 */
fun ImageView.setAnimatedDrawableRes(drawable: Int) = ImageViewKt.setAnimatedDrawableRes(this, drawable)
