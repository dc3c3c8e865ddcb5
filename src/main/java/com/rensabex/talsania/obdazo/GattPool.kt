package com.rensabex.talsania.obdazo

import app.ble.device.Connection
import app.ble.device.Gatt
import app.ble.device.ConnectionState
import java.util.concurrent.Executors
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * GattPool maintains a cache of GATT connections keyed by device address.
 */
class GattPool(
    private val maxSize: Int = 4, //Maximum number of items in cache at a time
    idleTimeout: Long = 2, //Idle timeout for connections
    idleGattTimeUnit: TimeUnit = TimeUnit.MINUTES, //Idle timer time units
    banTimeout: Long = 15, //Time during which a recently used connection is protected from eviction
    cleanupBanTimeUnit: TimeUnit = TimeUnit.SECONDS, //Ban timer time units
) {

  companion object {

    /**
     * Shared by every pool. With zero core threads, a SynchronousQueue and DiscardPolicy, a
     * cleanup request is dropped rather than queued when all 4 threads are busy.
     */
    private val cleanupExecutor = ThreadPoolExecutor(
        0, // corePoolSize
        4, // maximumPoolSize
        60L, TimeUnit.SECONDS,
        SynchronousQueue(),
        ::newDaemonThread,
        ThreadPoolExecutor.DiscardPolicy()
    )
    /**
     * One daemon thread runs periodic cleanup for all pools and doesn't keep the JVM alive.
     */
    private val scheduler = Executors.newSingleThreadScheduledExecutor(::newSchedulerThread)

    private fun newDaemonThread(runnable: Runnable): Thread = Thread(runnable).apply {
      isDaemon = true
    }

    private fun newSchedulerThread(runnable: Runnable): Thread = Thread(runnable).apply {
      isDaemon = true
    }

    private fun cleanupIdle(pool: GattPool) {
      synchronized(pool) {
        // This is a cutoff, not the current time. With the 2 minute default it is nanoTime minus
        // 120,000,000,000.
        val now = System.nanoTime() - pool.idleTimeoutNanos
        val iterator = pool.cache.values.iterator()
        while (iterator.hasNext()) {
          val entry = iterator.next()
          if (entry.connection.gatt.subscriptionCount <= 0 && entry.lastUsedNanos < now) {
            // Close the Gatt connection
            entry.connection.gatt.close()
            // Remove the entry from the map
            iterator.remove()
          }
        }
      }
    }

  }

  private val cache = hashMapOf<String, CacheEntry>()

  /**
   *  Cleanup task, run periodically by the scheduler and whenever a connection is added
   */
  private val cleanupTask = Runnable {
    cleanupIdle(this@GattPool)
  }

  /**
   * idleTimeoutNanos is used to convert Idle timeout into NanoSeconds
   */
  private val idleTimeoutNanos: Long = idleGattTimeUnit.toNanos(idleTimeout)

  /**
   * Ban timeout in nanoseconds; entries used more recently than this are protected in the lenient eviction passes
   */
  private val banTimeoutNanos = cleanupBanTimeUnit.toNanos(banTimeout)

  /**
   * First run comes one idleTimeout after construction. The scheduled task references this pool,
   * so the shared scheduler keeps it reachable.
   */
  init {
    // Schedule the periodic cleanup
    scheduler.scheduleWithFixedDelay(cleanupTask, idleTimeout, idleTimeout, idleGattTimeUnit)
  }

  /**
   * Remove the old Gatt info object and the corresponding mGatt connection from the cache
   * It will be called when the new connection will arrive, and GattPool has full capacity i.e. Maximum Number of Connections
   */
  @Synchronized
  private fun evictIfNeeded() {
    // Tries progressively less strict eviction passes until one entry has been removed
    if (!removeEldest(false, false) &&
        !removeEldest(true, false) &&
        !removeEldest(false, true)
    ) removeEldest(true, true)
  }

  /**
   * Picks the entry with the smallest lastUsedNanos among candidates and returns true only if it
   * was removed. Without includeBanned, only entries unused for the whole ban window qualify. Without
   * includeConnected, a candidate must also pass the gatt state check.
   */
  private fun removeEldest(includeConnected: Boolean, includeBanned: Boolean): Boolean {
    // Remove the oldest entry
    var oldestAddress: String? = null
    // Sentinel, so any real timestamp is smaller.
    var oldestValue = Long.MAX_VALUE

    for ((address, entry) in cache) {
      val banTimestamp = System.nanoTime() - banTimeoutNanos
      val qualifiesInAnyState = includeConnected && (includeBanned || entry.lastUsedNanos < banTimestamp)
      // Lazy, so gatt state is read only when qualifiesInAnyState is false and qualifiesIfDisconnected is true.
      val isDisconnected by lazy { !entry.connection.gatt.isConnectedFlag || !entry.connection.gatt.isConnected }
      val qualifiesIfDisconnected = !includeConnected && (includeBanned || entry.lastUsedNanos < banTimestamp)
      if ((qualifiesInAnyState || (qualifiesIfDisconnected && isDisconnected)) && oldestValue > entry.lastUsedNanos) {
        oldestValue = entry.lastUsedNanos
        oldestAddress = address
      }
    }

    oldestAddress?.let { address ->
      return removeConnection(address)
    }
    return false
  }


  /**
   * Get the Gatt info object for the provided deviceMacAddress and
   * Connection is populated if present from the internal cache.
   * Also, Update the [CacheEntry.lastUsedNanos] value of the entry found
   */
  @Synchronized
  fun getConnection(deviceAddress: String): ConnectionState? = cache[deviceAddress]?.let {
    // Refreshes both the idle timeout and the ban window protection.
    it.touch()
    it.connection
  }

  /**
   * Add the Gatt info object for the provided deviceMacAddress and the corresponding connection to the internal cache
   */
  @Synchronized
  fun addConnection(deviceAddress: String, gatt: Gatt) {
    // Runs on another thread but blocks on this pool's monitor until addConnection returns.
    cleanupExecutor.execute(cleanupTask)
    // An existing entry for this address is closed first, so one address never holds two gatts.
    removeConnection(deviceAddress)
    // The last eviction pass accepts any entry, so with maxSize 4 a fifth add evicts one and the
    // size stays 4.
    if (cache.size >= maxSize) evictIfNeeded()
    cache[deviceAddress] = CacheEntry((Connection(gatt)))
  }

  /**
   * Removes the cached Gatt info for the given Mac address from the internal cached
   * The [ConnectionState] corresponding to the deviceMacAddress will be closed here
   */
  @Synchronized
  fun removeConnection(deviceAddress: String): Boolean {
    // The gatt is closed before the entry is dropped. The 200 ms sleep happens while holding the
    // monitor, so other pool calls wait.
    cache[deviceAddress]?.let {
      it.connection.gatt.close()
      cache.remove(deviceAddress)
      Thread.sleep(200)
      return true
    }
    return false
  }

  /**
   * Trim the cache to make space for 1 entry.
   */
  @Synchronized
  fun trim() {
    // Both passes spare entries used within the ban window, so this may remove nothing.
    if (!removeEldest(false, false))
      removeEldest(true, false)
  }

  override fun toString(): String = "GattPool(cache=$cache)"

  /**
   * Timestamps come from nanoTime and are meaningful only when compared within the same process.
   */
  class CacheEntry(val connection: ConnectionState) {
    var lastUsedNanos: Long = System.nanoTime()
      private set

    fun touch() {
      lastUsedNanos = System.nanoTime()
    }

    override fun toString(): String = "CacheEntry(connection=$connection)"
  }

}
