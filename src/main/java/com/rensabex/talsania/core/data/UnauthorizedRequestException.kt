package com.rensabex.talsania.core.data

import java.io.IOException

/**
 * The cloud refused the account's credentials (HTTP 401), so signing in again is needed. An
 * IOException like the other sign-in failures, so it travels through OkHttp's interceptors.
 */
class UnauthorizedRequestException : IOException()
