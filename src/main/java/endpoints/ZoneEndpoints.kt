@file:JvmName("ZoneEndpoints")

package endpoints

import app.endpoint.EndpointLists
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.data.Light

// The endpoint lists of EndpointLists under the names the zone routines use.

/** The endpoints of the light that join a zone: 64, 80 from IA-Ready 1.2, 242 for sensor lights. */
@Suppress("UNCHECKED_CAST")
fun endpointsOf(light: Light): List<Endpoint> = EndpointLists.lightEndpoints(light) as List<Endpoint>

/** The endpoints an emergency light joins a zone with: 64 and 67. */
@Suppress("UNCHECKED_CAST")
val defaultEmergencyZoneLightEndpoints: List<Endpoint> get() = EndpointLists.defaultEndpoints() as List<Endpoint>
