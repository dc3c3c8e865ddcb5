package callback

import app.addlight.state.UserConfiguration

interface EventListener {
    /**
     * A null configuration returns the app to the system configuration.
     */
    operator fun invoke(userConfiguration: UserConfiguration?)
}
