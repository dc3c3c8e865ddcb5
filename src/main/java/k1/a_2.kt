/*
 * Loads a drawable resource with no theme, casts it to BitmapDrawable, and returns c() of its
 * bitmap.
 */
@file:JvmName("a_2")

package k1

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import w0.c
import androidx.compose.ui.graphics.ImageBitmap

fun a(companion: ImageBitmap.a_2, resources: Resources, id: Int): ImageBitmap {
    return (resources.getDrawable(id, null) as BitmapDrawable).bitmap.c()
}
