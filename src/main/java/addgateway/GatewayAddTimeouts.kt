@file:JvmName("GatewayAddTimeouts")

package addgateway

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** How long the screen listens for gateways before it lists them (app.gateway.DefaultTimeouts' default, 5 s). */
fun commissioningDuration(): Duration = 5.seconds
