package app.i18n

import app.addlight.state.UserConfiguration
import kotlinx.coroutines.flow.Flow

interface ConfigurationManager {

    suspend fun loadConfiguration(): UserConfiguration

    suspend fun updateUserPreferredConfiguration(config: UserConfiguration)

    fun reset()

    fun observeChanges(): Flow<UserConfiguration>

    /**
     * The flag defaults to true when the caller leaves it out.
     */
    suspend fun followUserPreferredConfiguration(useCache: Boolean = true)
}
