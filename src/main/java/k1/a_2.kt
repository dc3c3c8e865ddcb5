@file:JvmName("a_2")

package k1

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import w0.c
import w0.o0_2

/**
 * Throws ClassCastException when id names a drawable that isn't a BitmapDrawable.
 */
fun a(companion: o0_2.a_2, resources: Resources, id: Int): o0_2 {
    return (resources.getDrawable(id, null) as BitmapDrawable).bitmap.c()
}
