/*
 * Converts cloud sync failures between thrown exceptions, typed error objects and WorkManager Data
 * maps. fromThrowable searches an exception's cause chain for an AccountNotFoundException or an
 * UnauthorizedRequestException. Each error class writes itself out with toErrorMap, and fromData
 * reads the "keyCloudSyncErrorName" entry to rebuild the matching error. A round trip only works
 * while the name strings written by toErrorMap match the literals compared in fromData.
 */
package com.rensabex.talsania.ui.cloudsync.workmanager

import androidx.work.Data
import com.rensabex.talsania.core.data.AccountNotFoundException
import com.rensabex.talsania.core.data.UnauthorizedRequestException

sealed interface CloudSyncError {
    val error: Throwable
    fun toErrorMap(): Map<String, String>

    class UnauthorizedError(override val error: UnauthorizedRequestException) : CloudSyncError {
        constructor() : this(UnauthorizedRequestException())

        companion object {
            private const val ERROR_UNAUTHORIZED = "UnauthorizedError"
        }

        override fun toErrorMap(): Map<String, String> {
            return mapOf(
                "keyCloudSyncErrorName" to ERROR_UNAUTHORIZED
            )
        }
    }

    class AccountNotFoundError(override val error: AccountNotFoundException) : CloudSyncError {

        companion object {
            private const val ERROR_USERNAME_EXTRA = "keyCloudSyncErrorExtras.usernameExtra"
            private const val ERROR_ACCOUNT_NOT_FOUND = "AccountNotFound"
        }

        /**
         * requireNotNull throws IllegalArgumentException when the username extra is missing, so
         * Data named AccountNotFound must also carry the username that toErrorMap writes.
         */
        constructor(data: Data) : this(AccountNotFoundException(requireNotNull(data.getString(ERROR_USERNAME_EXTRA))))

        override fun toErrorMap(): Map<String, String> {
            return mapOf(
                "keyCloudSyncErrorName" to ERROR_ACCOUNT_NOT_FOUND,
                ERROR_USERNAME_EXTRA to error.username
            )
        }
    }

    companion object ErrorFactory {
        /**
         * Returns null for null Data, a missing name or an unrecognised name; UnauthorizedError
         * gets a fresh exception because no extras are stored for it.
         */
        fun fromData(data: Data?): CloudSyncError? {
            return when {
                data?.getString("keyCloudSyncErrorName") == "AccountNotFound" ->
                    AccountNotFoundError(data)
                data?.getString("keyCloudSyncErrorName") == "UnauthorizedError" -> UnauthorizedError()
                else -> null
            }
        }

        /**
         * If both exception types occur in the chain, the result is AccountNotFoundError, even
         * when the unauthorized exception sits nearer the top.
         */
        fun fromThrowable(throwable: Throwable?): CloudSyncError? {
            var accountNotExceptionError = throwable?.let { it as? AccountNotFoundException }
            var pred = throwable
            var extractedThrowable = throwable?.cause

            // Stops at the first match, at the end of the chain, or at a throwable whose cause is
            // itself.
            while (accountNotExceptionError == null && extractedThrowable != pred && extractedThrowable != null) {
                val tempPred = extractedThrowable

                extractedThrowable?.let {
                    accountNotExceptionError = accountNotExceptionError ?: it as? AccountNotFoundException
                    extractedThrowable = it.cause
                    pred = tempPred
                }
            }

            // Repeats the same cause walk from the top, this time for the unauthorized exception.
            var unauthExceptionError = throwable?.let { it as? UnauthorizedRequestException }
            pred = throwable
            extractedThrowable = throwable?.cause

            while (unauthExceptionError == null && extractedThrowable != pred && extractedThrowable != null) {
                val tempPred = extractedThrowable

                extractedThrowable?.let {
                    unauthExceptionError = unauthExceptionError ?: it as? UnauthorizedRequestException
                    extractedThrowable = it.cause
                    pred = tempPred
                }
            }

            return when {
                accountNotExceptionError != null -> AccountNotFoundError(accountNotExceptionError!!)
                unauthExceptionError != null -> UnauthorizedError(unauthExceptionError!!)
                else -> null
            }
        }
    }
}
