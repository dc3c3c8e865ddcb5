package auth

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers an authentication challenge by rebuilding the failed request with [inject]. A request
 * that was already answered once gets no further attempt, so a rejected credential ends in the
 * 401 instead of a loop.
 */
class AuthHeaderInjector(private val inject: (Request) -> Request) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) return null
        return inject(response.request)
    }
}
