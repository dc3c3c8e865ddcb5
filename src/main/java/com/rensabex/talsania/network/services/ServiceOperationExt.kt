/*
 * Derives a new Operation2 from an existing one by wrapping its request and response builders and
 * keeping its description. The batch helpers rebuild each produced Request. map threads optional
 * hooks around both builders and converts the result type. installHooks is map with an identity
 * result, and handleErrors uses it to turn response failures into domain exceptions. The hooks run
 * each time the new operation's builders are invoked.
 */
package com.rensabex.talsania.network.services

import com.rensabex.talsania.core.AccessForbiddenException
import com.rensabex.talsania.core.ConflictException
import com.rensabex.talsania.core.NotFoundException
import com.rensabex.talsania.core.PreconditionException
import com.rensabex.talsania.core.UnexpectedContentException
import com.rensabex.talsania.network.common.HttpException
import com.rensabex.talsania.network.common.UnexpectedResponseException
import okhttp3.Request
import okhttp3.Response
import network.clearBatchRoute
import network.withBatchId
import app.network.Operation2

/**
 * Rebuilds the request with the batch id; throws ClassCastException if the wrapped builder returns
 * something other than Request.
 */
internal fun <T> Operation2<T>.supportBatch(id: String): Operation2<T> =
    Operation2(
        operationDescription = this.operationDescription,
        requestBuilder = {
            this.requestBuilder().newBuilder().withBatchId(id).build()
        },
        responseBuilder = this.responseBuilder
    )

/**
 * Rebuilds each produced request from a copy of its builder with clearBatchRoute applied, and
 * reuses the response builder unchanged.
 */
internal fun <T> Operation2<T>.disableBatch(): Operation2<T> =
    Operation2(
        operationDescription = this.operationDescription,
        requestBuilder = {
            this.requestBuilder().newBuilder().clearBatchRoute().build()
        },
        responseBuilder = this.responseBuilder
    )

internal fun <T> Operation2<T>.installHooks(
    before: (() -> Any?)? = null,
    onOperationSuccess: ((Request) -> Request?)? = null,
    onOperationError: ((Throwable) -> Request?)? = null,
    transformResponse: ((Response) -> Response?)? = null,
    onResponseError: ((Throwable) -> T?)? = null,
    onResponseSuccess: ((T) -> T)? = null
): Operation2<T> =
    this.map(
        before,
        onOperationSuccess,
        onOperationError,
        transformResponse,
        onResponseError,
        onResponseSuccess ?: { it },
    )

internal fun <T, R> Operation2<T>.map(
    before: (() -> Any?)? = null,
    onOperationSuccess: ((Request) -> Request?)? = null,
    onOperationError: ((Throwable) -> Request?)? = null,
    transformResponse: ((Response) -> Response?)? = null,
    onResponseError: ((Throwable) -> T?)? = null,
    onResponseSuccess: (T) -> R,
): Operation2<R> = Operation2(
    operationDescription = this.operationDescription,
    requestBuilder = {
        before?.invoke()
        try {
            // Exceptions from before are raised outside this try, so they reach the caller without
            // passing through onOperationError.
            this.requestBuilder()
        } catch (e: Throwable) {
            // A null result, or no onOperationError hook, rethrows the original error. A returned
            // Request replaces it and still passes through onOperationSuccess, where a null result
            // keeps the request.
            onOperationError?.invoke(e) ?: throw e
        }.let { onOperationSuccess?.invoke(it) ?: it }
    },
    responseBuilder = { routine ->
        val trfResponse = transformResponse?.invoke(routine) ?: routine
        try {
            // transformResponse runs before this try, so its failures skip onResponseError; a null
            // from it keeps the original response.
            this.responseBuilder(trfResponse)
        } catch (e: Throwable) {
            // onResponseError recovers only by returning a non-null T, and onResponseSuccess then
            // maps the recovered value like a normal result.
            onResponseError?.invoke(e) ?: throw e
        }.let(onResponseSuccess)
    }
)


/**
 * Every branch throws, so this hook never recovers. Only response builder failures are mapped: for
 * example, an HttpException with code 404 becomes NotFoundException, while code 500 is rethrown
 * unchanged.
 */
fun <T> Operation2<T>.handleErrors(): Operation2<T> =
    this.installHooks(onResponseError = {
        when (it) {
            is HttpException -> when (it.response.code) {
                409 -> throw ConflictException()
                404 -> throw NotFoundException()
                403 -> throw AccessForbiddenException()
                412 -> throw PreconditionException()
                else -> throw it
            }
            is UnexpectedResponseException ->  throw UnexpectedContentException(it)
            else -> throw it
        }
    })
