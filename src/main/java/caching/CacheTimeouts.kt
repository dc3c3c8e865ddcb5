@file:JvmName("CacheTimeouts")

package caching

import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.withTimeout
import kotlin.time.Duration.Companion.hours

/**
 * The task ended with a timeout after 12 hours: the cache timeout of app/backup2/EventCallTimeouts,
 * under the name the backup's call factory (BackupProjectCallFactory) calls as an extension.
 */
fun CancellableTask.withCacheTimeout(): CancellableTask = withTimeout(12.hours)
