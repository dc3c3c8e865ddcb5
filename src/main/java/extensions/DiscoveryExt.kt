package extensions

import app.core.model.Advertisement
import app.core.model.Task
import app.extensions.AddressFilteredScanner
import app.model3.RevisionRef
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.withTimeout
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * app.extensions.DiscoveryDefaults.awaitAdvertisements in the form the SDK routines call: the
 * timeout as a Duration (ten seconds when omitted, as there).
 */
fun awaitAdvertisements(task: Task, addresses: List<RevisionRef>, requiredCount: Int, timeout: Duration = 10.seconds): Call<List<Advertisement>> =
    AddressFilteredScanner(task, addresses, requiredCount).withTimeout(timeout)
