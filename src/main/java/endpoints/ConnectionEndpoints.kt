@file:JvmName("ConnectionEndpoints")

package endpoints

import app.endpoint.EndpointLists
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.ble.IaReady

/** The endpoints a light joins a daylight area on: 64, and 80 from IA-Ready 1.2. */
@Suppress("UNCHECKED_CAST")
fun IaReady.connectionEndpoints(): List<Endpoint> = EndpointLists.connectionEndpoints(this) as List<Endpoint>
