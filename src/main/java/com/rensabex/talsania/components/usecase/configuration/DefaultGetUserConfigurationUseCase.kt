/*
 * Builds a UserConfiguration carrying only the language from the current app state, which the
 * account loader returns on each call.
 */
package com.rensabex.talsania.components.usecase.configuration

import app.addlight.state.UserConfiguration
import callback.Converter
import repository.AccountLoader

class DefaultGetUserConfigurationUseCase(
    private val loadCurrentStateUseCase: AccountLoader,
) : Converter<UserConfiguration> {
    override suspend fun invoke(): UserConfiguration {
        val state = loadCurrentStateUseCase()
        return UserConfiguration(
            state.appState.language
        )
    }
}
