@file:JvmName("ResourceStringsExt")

package i18n

import android.content.Context
import androidx.fragment.app.Fragment
import app.i18n.ResourceStringsKt
import app.i18n.StringResourceProvider

/** The string resolvers of app.i18n.ResourceStringsKt in the extension form the screens call. */
fun Context.getContextStringResolver(): StringResourceProvider = ResourceStringsKt.getContextStringResolver(this)

fun Fragment.getFragmentStringResolver(): StringResourceProvider = ResourceStringsKt.getFragmentStringResolver(this)
