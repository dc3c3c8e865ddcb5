@file:JvmName("ResponseUtilsKt")

package network

import com.rensabex.talsania.network.common.HttpException
import okhttp3.Response

/**
 * Returns only when the response is successful; otherwise it throws HttpException naming the
 * request URL.
 */
fun Response.requireSuccessful() {
    if (!isSuccessful) {
        throw HttpException(this, "Unsuccessful response for ${request.url}")
    }
}

/**
 * Checks the status and closes the response exactly once, on success and on failure.
 */
fun Response.useResponse() {
    use { it.requireSuccessful() }
}

/**
 * null throws IllegalArgumentException; any other value is returned unchanged.
 */
fun <T : Any> T?.requireValue(): T = requireNotNull(this) { "Required value was null." }
