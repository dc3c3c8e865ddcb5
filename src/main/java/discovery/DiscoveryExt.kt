package discovery

import app.core.model.Advertisement
import app.core.model.Task
import app.extensions.NearestAddressDiscovery
import app.model3.RevisionRef
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.withTimeout
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * app.extensions.DiscoveryDefaults.findNearest in the form the SDK routines call: the timeout as
 * a Duration (one second when omitted, as there).
 */
@Suppress("UNCHECKED_CAST")
fun findNearest(task: Task, addresses: List<RevisionRef>, timeout: Duration = 1.seconds): Call<Advertisement> =
    (NearestAddressDiscovery(task, addresses) as Call<Advertisement>).withTimeout(timeout)
