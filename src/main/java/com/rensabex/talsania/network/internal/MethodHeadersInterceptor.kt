package com.rensabex.talsania.network.internal

import network.getConnectionTimeout
import network.getReadTimeout
import network.getWriteTimeout
import network.withConnectionTimeout
import network.withReadTimeout
import network.withWriteTimeout
import okhttp3.Interceptor
import okhttp3.Response
import kotlin.time.Duration

/**
 * The primary constructor takes raw method names. A null duration means the matching timeout is
 * never touched. The secondary constructor only builds this name array from flags and defaults.
 */
internal class MethodHeadersInterceptor(
  methods: Array<String>,
  private val authorizer: Duration?,
  private val proxyAuthorizer: Duration?,
  private val retryAuthorizer: Duration?
) : Interceptor {

  /**
   * This [Interceptor] implementation handles the given HTTP methods
   * by setting the request timeouts based on the configured [Duration]s
   * as follows:
   *
   * If the connection timeout was not set for the given request,
   * it will be set to [authorizer]. Then, if the write timeout
   * was not set previously, it will be set to [retryAuthorizer].
   * Finally, the read timeout will be set to [proxyAuthorizer]
   * if it was not previously assigned a value.
   *
   * Requests with any other method are passed on unchanged.
   *
   * @constructor Initializes this [Interceptor] implementation.
   *
   * @see Method.GET
   * @see Method.HEAD
   * @see Method.OPTIONS
   * @see Method.POST
   * @see Method.PUT
   * @see Method.DELETE
   *
   * @param allowSafeMethods Default for [Method.GET], [Method.HEAD]
   * and [Method.OPTIONS].
   *
   * @param allowUpdateMethods Default for [Method.POST], [Method.PUT]
   * and [Method.DELETE].
   *
   * @param allowGet Handle [Method.GET].
   *
   * @param allowOptions Handle [Method.OPTIONS].
   *
   * @param allowHead Handle [Method.HEAD].
   *
   * @param allowPost Handle [Method.POST].
   *
   * @param allowPut Handle [Method.PUT].
   *
   * @param allowDelete Handle [Method.DELETE].
   *
   * @param defaultAuthorizer A [Duration] to be used as default timeout
   * for [authorizer], [proxyAuthorizer] and [retryAuthorizer].
   *
   * @param authorizer A [Duration] to be used as connection timeout for
   * handled methods when the request does not have one.
   *
   * @param proxyAuthorizer A [Duration] to be used as read timeout for
   * handled methods when the request does not have one.
   *
   * @param retryAuthorizer A [Duration] to be used as write timeout for
   * handled methods when the request does not have one.
   */
  constructor(
    allowSafeMethods: Boolean = false,
    allowUpdateMethods: Boolean = false,
    allowGet: Boolean = allowSafeMethods,
    allowOptions: Boolean = allowSafeMethods,
    allowHead: Boolean = allowSafeMethods,
    allowPost: Boolean = allowUpdateMethods,
    allowPut: Boolean = allowUpdateMethods,
    allowDelete: Boolean = allowUpdateMethods,
    defaultAuthorizer: Duration? = null,
    authorizer: Duration? = defaultAuthorizer,
    proxyAuthorizer: Duration? = defaultAuthorizer,
    retryAuthorizer: Duration? = defaultAuthorizer
  ) : this(
    methods = listOfNotNull(
      Method.GET.value.takeIf { allowGet },
      Method.OPTIONS.value.takeIf { allowOptions },
      Method.HEAD.value.takeIf { allowHead },
      Method.POST.value.takeIf { allowPost },
      Method.PUT.value.takeIf { allowPut },
      Method.DELETE.value.takeIf { allowDelete }
    ).toTypedArray(),
    authorizer = authorizer,
    proxyAuthorizer = proxyAuthorizer,
    retryAuthorizer = retryAuthorizer
  )

  /**
   * Names are lowercased once here and the request method is lowercased in intercept. Matching is
   * therefore case-insensitive: "Post" passed in still matches a "POST" request.
   */
  private val methods = methods.map { it.lowercase() }

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()

    val method = request.method.lowercase()

    // Only listed methods get a rebuilt request. Any other method reaches chain.proceed as the
    // same request instance.
    val req = when (method) {
      in methods -> request.newBuilder()
        .let {
          // A timeout already set on the request takes precedence over the configured default. The
          // step is skipped when either the duration is null or a value already exists.
          // Connection, write and read timeouts are checked independently.
          if (authorizer != null && request.getConnectionTimeout() == null)
            it.withConnectionTimeout(duration = authorizer)
          else it
        }
        .let {
          if (retryAuthorizer != null && request.getWriteTimeout() == null)
            it.withWriteTimeout(duration = retryAuthorizer)
          else it
        }
        .let {
          if (proxyAuthorizer != null && request.getReadTimeout() == null)
            it.withReadTimeout(duration = proxyAuthorizer)
          else it
        }
        .build()

      else -> request
    }

    // With the no-argument constructor the method list is empty, so every request passes through
    // unchanged.
    return chain.proceed(req)
  }
}
