package codec

import app.config.model.ConfigurationTarget
import com.rensabex.talsania.core.data.Zone

/** The configuration scope of a zone's lights. */
fun Zone.toZoneState(): ConfigurationTarget = ConfigurationTarget.Zone(id.value)
