@file:JvmName("TextResolver")

package uitext

import android.content.Context
import app.extensions2.TextResolverKt
import com.rensabex.talsania.arch.ErrorText

/**
 * TextResolverKt's static under the extension form the Kotlin screens call it in.
 */
fun ErrorText.resolveText(context: Context): String = TextResolverKt.resolveText(this, context)
