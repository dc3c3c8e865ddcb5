package util

import app.config.model.ConfigurationTarget
import com.rensabex.talsania.core.data.Group

/** The configuration scope of a group's lights: the group itself. */
fun toGroupState(group: Group): ConfigurationTarget = ConfigurationTarget.Group
