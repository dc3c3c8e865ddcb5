/*
 * Add, update and remove commands, each carrying the Light2 it targets.
 */
package lighting

import app.model2.Light2

sealed class LightCommand {
    class LightAdd(val light: Light2) : LightCommand()
    class LightUpdate(val light: Light2) : LightCommand()
    class LightRemove(val light: Light2) : LightCommand()
}
