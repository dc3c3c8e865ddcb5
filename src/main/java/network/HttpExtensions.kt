@file:JvmName("HttpExtensionsKt")

package network

import com.rensabex.talsania.network.common.HttpException
import com.rensabex.talsania.network.common.UnexpectedResponseException
import java.io.InputStream
import kotlin.time.Duration
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Built once and shared by every jsonMediaType read.
 */
val jsonMediaType: MediaType = "application/json".toMediaType()

/**
 * Tags are stored as strings. An absent tag gives null, and a value that is not a decimal int
 * throws NumberFormatException.
 */
fun Request.getConnectionTimeout(): Int? = header("okhttp.timeout.connection")?.toInt()

/**
 * Same rules as getConnectionTimeout, for the read key.
 */
fun Request.getReadTimeout(): Int? = header("okhttp.timeout.read")?.toInt()

fun Request.getWriteTimeout(): Int? = header("okhttp.timeout.write")?.toInt()

/**
 * Only presence matters; any stored value, not just "true", counts as set.
 */
fun Request.hasDeviceSchemeAuth(): Boolean = header("okhttp.device_scheme.require.auth") != null

/**
 * Null when no batch id was set.
 */
val Request.batchId: String? get() = header("okhttp.batch.id")

val Request.batchRoute: String? get() = header("okhttp.batch.route")

/**
 * Appends after the interceptors already in the builder's list, keeping the given order.
 */
fun OkHttpClient.Builder.addInterceptors(interceptors: List<Interceptor>): OkHttpClient.Builder =
    apply { interceptors().addAll(interceptors) }

/**
 * Inserts at index 0, ahead of every interceptor already present; a later call places its own
 * interceptor ahead of this one.
 */
fun OkHttpClient.Builder.addFirstInterceptor(interceptor: Interceptor): OkHttpClient.Builder =
    apply { interceptors().add(0, interceptor) }

/**
 * Each clear method removes only its own key and leaves the other okhttp.* entries in place.
 */
fun Request.Builder.clearBatchId(): Request.Builder = removeHeader("okhttp.batch.id")

fun Request.Builder.clearBatchRoute(): Request.Builder = removeHeader("okhttp.batch.route")

fun Request.Builder.clearConnectionTimeout(): Request.Builder = removeHeader("okhttp.timeout.connection")

fun Request.Builder.clearIotRequireAuth(): Request.Builder = removeHeader("okhttp.device_scheme.require.auth")

fun Request.Builder.clearReadTimeout(): Request.Builder = removeHeader("okhttp.timeout.read")

fun Request.Builder.clearWriteTimeout(): Request.Builder = removeHeader("okhttp.timeout.write")

fun Response.getETag(): String? = header("ETag")

fun Response.getLocation(): String? = header("Location")

fun Request.Builder.withBatchId(value: String): Request.Builder = addHeader("okhttp.batch.id", value)

fun Request.Builder.withBatchRoute(url: String): Request.Builder = addHeader("okhttp.batch.route", url)

/**
 * Stores the decimal string of the duration in whole milliseconds. getConnectionTimeout parses it
 * with toInt, so the result must fit in an int.
 */
fun Request.Builder.withConnectionTimeout(duration: Duration): Request.Builder =
    addHeader("okhttp.timeout.connection", duration.inWholeMilliseconds.toString())

fun Request.Builder.withDeviceSchemeAuth(): Request.Builder =
    addHeader("okhttp.device_scheme.require.auth", "true")

fun Request.Builder.withIfMatch(eTag: String): Request.Builder = header("If-Match", eTag)

fun Request.Builder.withReadTimeout(duration: Duration): Request.Builder =
    addHeader("okhttp.timeout.read", duration.inWholeMilliseconds.toString())

fun Request.Builder.withWriteTimeout(duration: Duration): Request.Builder =
    addHeader("okhttp.timeout.write", duration.inWholeMilliseconds.toString())

/**
 * With requireSuccess true, an unsuccessful response is rejected with HttpException; with false,
 * the body of an error response is returned too. A missing body throws
 * UnexpectedResponseException. Any failure closes the response before rethrowing. On success
 * nothing is closed here, so the caller owns the returned stream.
 */
@JvmOverloads
fun Response.getBodyStream(requireSuccess: Boolean = true): InputStream {
    try {
        if (!isSuccessful && requireSuccess) {
            throw HttpException(this, "Error response for request ${request.url}")
        }
        return body?.byteStream() ?: throw UnexpectedResponseException("Response body is empty.")
    } catch (error: Throwable) {
        close()
        throw error
    }
}
