/*
 * Keeps the user's language setting and the applied app configuration in step. Updates write the
 * language into the app state through updateCurrentStateUseCase, apply the config through
 * changeAppConfigurationUseCase, and publish it on a flow that keeps only the newest unread value.
 * followUserPreferredConfiguration reapplies the stored configuration, either resolved by
 * configurationAdapter or reconciled with AppCompatDelegate's per-app locale.
 */
package com.rensabex.talsania.i18n

import androidx.appcompat.app.AppCompatDelegate
import app.addlight.state.Language
import app.addlight.state.UserConfiguration
import app.i18n.ConfigurationManager
import app.i18n.ConfigurationResolver
import callback.Converter
import callback.EventListener
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.Locale
import repository.RequestExecutor
import kotlinx.coroutines.flow.Flow

class DefaultConfigurationManager(
    private val getUserConfigurationUseCase: Converter<UserConfiguration>,
    private val changeAppConfigurationUseCase: EventListener,
    private val updateCurrentStateUseCase: RequestExecutor,
    private val configurationAdapter: ConfigurationResolver
) : ConfigurationManager {
    /**
     * With one extra slot and DROP_OLDEST, tryEmit always succeeds and a slow collector sees only
     * the latest config.
     */
    private val _configurationUpdateFlow by lazy {
        MutableSharedFlow<UserConfiguration>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }

    // Stores the per-app locale from AppCompatDelegate when it differs from the configured language.
    private suspend fun adaptWithPerAppLanguageSettings(config: UserConfiguration): UserConfiguration {
        // This may be null, which the safe calls below handle.
        val appLocale = AppCompatDelegate.getApplicationLocales()[0]
        // Only language codes are compared, so en-US and en-GB count as equal. For example, a
        // per-app locale fr with config en stores Language(fr), while no per-app locale with a set
        // config language stores a null language.
        return if (appLocale?.language != config.language?.locale?.language) {
            val data = updateCurrentStateUseCase {
                appState.copy(
                    language = appLocale?.let { l -> Language(Locale(l.language)) }
                )
            }
            // Uses the language from the state the update returned, not appLocale directly.
            UserConfiguration(data.language)
        } else {
            config
        }
    }

    override suspend fun loadConfiguration(): UserConfiguration {
        return getUserConfigurationUseCase()
    }

    override suspend fun updateUserPreferredConfiguration(config: UserConfiguration) {
        // The state is written before the config is applied and emitted, so observers are told
        // only after the change is stored.
        updateCurrentStateUseCase {
            appState.copy(
                language = config.language
            )
        }

        changeAppConfigurationUseCase(config)
        _configurationUpdateFlow.tryEmit(config)
    }

    override fun reset() {
        // This only calls the listener; the stored language and the flow are left unchanged.
        changeAppConfigurationUseCase(null)
    }

    override fun observeChanges(): Flow<UserConfiguration> {
        return _configurationUpdateFlow
    }

    override suspend fun followUserPreferredConfiguration(useCache: Boolean) {
        val config = getUserConfigurationUseCase()

        // When true, configurationAdapter's resolution of the stored config is applied. When
        // false, the config is first reconciled with the per-app locale, which may rewrite the
        // stored language.
        if (useCache) {
            val conf = configurationAdapter.resolve(config)
            changeAppConfigurationUseCase(conf)
        } else {
            changeAppConfigurationUseCase(adaptWithPerAppLanguageSettings(config))
        }
    }
}
