@file:JvmName("LightIdentificationNames")

package app.identification

import com.rensabex.talsania.core.data.Light

// The start and stop of a light's identification under the names the daylight-area light
// selection calls them.

suspend fun LightIdentification.addLight(light: Light): Any? = startIdentifying(light)

suspend fun LightIdentification.removeLight(light: Light): Any? = stopIdentifying(light)

// ... and the names the zone's light selection calls them.

suspend fun LightIdentification.startIdentification(light: Light): Any? = startIdentifying(light)

suspend fun LightIdentification.stopIdentification(light: Light): Any? = stopIdentifying(light)
