/*
 * ObdaZo hands out BLE request objects: each new...Call method wraps a lambda that passes the
 * device and arguments to the next link of an interceptor chain, and the returned BleTaskCall,
 * BleCall or BleDiscoverer gets this instance to run that chain later. Builder collects optional
 * collaborators and fills the gaps from a Context or from defaults. Its build method then
 * assembles the scan pipeline and a GattInitializer before constructing ObdaZo. toBuilder copies
 * state back into a fresh Builder. build inserts a NameCacheInterceptor at index 0 and toBuilder
 * drops index 0, so a build, toBuilder, build round trip keeps exactly one.
 */
package com.rensabex.talsania.obdazo

import android.bluetooth.BluetoothManager
import android.content.Context
import app.ble.device.BluetoothCharacteristicSpec
import app.ble.device.BluetoothDevice2
import app.ble.device.BluetoothScanner
import app.ble.device.GattFactory
import app.ble.device.Logger
import app.ble.device.WriteRequest
import app.ble.device.Request
import app.ble.device.ScanOperation
import app.ble.device.Timeout
import app.ble.discovery.BleDiscoverer
import app.ble.discovery.CachingScanManager
import app.ble.discovery.DelayedScanManager
import app.ble.discovery.DirectScanManager
import app.ble.discovery.MockScanManager
import app.ble.discovery.ScanCoordinator
import app.ble.discovery.ScanManager
import app.ble.discovery.ThrottledScanManager
import app.ble3.AddressLocks
import app.ble3.AndroidBluetoothStatus
import app.ble3.BleCall
import app.ble3.GattConnector
import app.ble3.GattConnector2
import app.bluetooth.AndroidBleScanner
import app.bluetooth.AndroidPermissionChecker
import app.bluetooth.MainThreadExecutor
import app.bluetooth.PermissionChecker
import com.rensabex.talsania.obdazo.internal.BleInterceptor
import com.rensabex.talsania.obdazo.internal.gatt.BleTaskCall
import com.rensabex.talsania.obdazo.internal.gatt.GattInitializer
import com.rensabex.talsania.obdazo.internal.gatt.specifics.Platform
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * The constructor is public, but toBuilder removes the first entry of interceptors
 * unconditionally. Its list must therefore begin with the interceptor that build inserts, and it
 * must be non-empty, or removeAt(0) throws. Here autoConnect is the Builder's autoReconnect, while
 * the Builder's autoConnect lives on as gattInitializer.locksEnabled.
 */
class ObdaZo(
    val bluetoothDelegate: BluetoothScanner,
    val logger: Logger,
    val gattInitializer: GattInitializer,
    val permissionChecker: PermissionChecker,
    private val mainThreadExecutor: Executor,
    val backgroundExecutor: ExecutorService,
    val scheduler: ScheduledExecutorService,
    val discoveryService: ScanCoordinator,
    val interceptors: List<Interceptor>,
    val connectedInterceptors: List<Interceptor>,
    val autoConnect: Boolean,
    val timeout: Timeout
) {

    /**
     * Both values are read from gattInitializer.allocation once, at construction, and name the
     * same objects that toBuilder hands to the new Builder.
     */
    val gattFactory = gattInitializer.allocation.gattFactory

    val gattPool = gattInitializer.allocation.pool

    /**
     * A new BleInterceptor is created on every call; nothing here caches or reuses it.
     */
    fun createBleInterceptor() =
        BleInterceptor(
            gattInitializer,
            discoveryService,
            logger
        )

    /**
     * setAutoConnect receives locksEnabled, which is where Builder.autoConnect ended up, so lock
     * behaviour survives the round trip. ObdaZo.autoConnect and timeout are not copied: the
     * Builder has no setters for them, so the rebuilt instance goes back to autoReconnect true and
     * the Platform timeouts. Context is not copied either, but build does not need it because
     * every Context-derived object is set explicitly.
     */
    fun toBuilder() =
        Builder()
            .setMainThreadExecutor(mainThreadExecutor)
            .setBackgroundExecutor(backgroundExecutor)
            .setScheduler(scheduler)
            .setBluetoothDelegate(bluetoothDelegate)
            .setDiscoveryService(discoveryService)
            .setGattFactory(gattInitializer.allocation.gattFactory)
            .setGattPool(gattInitializer.allocation.pool)
            .setLogger(logger)
            .setPermissionChecker(permissionChecker)
            .setAdapter(gattInitializer.connectionAdapter)
            .setAutoConnect(gattInitializer.locksEnabled)
            .addInterceptors(interceptors.toMutableList().apply {
                // remove NameCacheInterceptor
                removeAt(0)
            })
            .addConnectedInterceptors(connectedInterceptors)

    /**
     * The lambda is not run here. BleTaskCall later invokes it with a chain and a callback, and
     * chain.next() receives the same chain so it can continue down the links. Every method below
     * follows this shape and differs only in the operation named and the arguments passed.
     */
    fun newConnectCall(device: BluetoothDevice2): Request {
        return BleTaskCall(this) { chain, callback ->
            chain.next().connect(chain, device, callback)
        }
    }

    fun newDisconnectCall(device: BluetoothDevice2): Request {
        return BleTaskCall(this) { chain, callback ->
            chain.next().disconnect(chain, device, callback)
        }
    }

    /**
     * Discovery uses no lambda: BleDiscoverer receives this instance and the request directly.
     */
    fun newDiscoveryCall(request: DiscoveryRequest): ScanOperation =
        BleDiscoverer(this, request)

    fun newObserveCall(
        device: BluetoothDevice2,
        characteristic: BluetoothCharacteristicSpec
    ): WriteRequest {
        // Observation is the only call built on BleCall with a listener instead of BleTaskCall
        // with a callback, and it returns a WriteRequest.
        return BleCall(this) { chain, listener ->
            chain.next().subscribeCharacteristic(chain, device, characteristic, listener)
        }
    }

    fun newReadCharacteristicCall(
        device: BluetoothDevice2,
        characteristic: BluetoothCharacteristicSpec
    ): Request {
        return BleTaskCall(this) { chain, callback ->
            chain.next()
                .readCharacteristic(chain, device, characteristic, callback)
        }
    }

    fun newReadMtuCall(
        device: BluetoothDevice2
    ): Request {
        return BleTaskCall(this) { chain, callback ->
            chain.next().readMtu(chain, device, callback)
        }
    }

    /**
     * mtu is passed through unchecked; any range rule is left to later links in the chain.
     */
    fun newRequestMtuCall(
        device: BluetoothDevice2,
        mtu: Int
    ): Request {
        return BleTaskCall(this) { chain, callback ->
            chain.next().requestMtu(chain, device, mtu, callback)
        }
    }

    fun newWriteCharacteristicCall(
        device: BluetoothDevice2,
        characteristic: BluetoothCharacteristicSpec, data: ByteArray
    ): Request {
        return BleTaskCall(this) { chain, callback ->
            chain.next().writeCharacteristic(
                chain,
                device,
                characteristic, data,
                callback
            )
        }
    }

    /**
     * Takes the same arguments as newWriteCharacteristicCall but ends in
     * writeCharacteristicWithoutResponse.
     */
    fun newWriteCharacteristicWithoutAckCall(
        device: BluetoothDevice2,
        characteristic: BluetoothCharacteristicSpec, data: ByteArray
    ): Request {
        return BleTaskCall(this) { chain, callback ->
            chain.next().writeCharacteristicWithoutResponse(chain, device, characteristic, data, callback)
        }
    }

    /**
     * Every collaborator field starts as null, meaning that build should derive or default it.
     * Setters mutate this Builder and return it for chaining.
     */
    class Builder {
        private var mainThreadExecutor: Executor? = null
        private var backgroundExecutorService: ExecutorService? = null
        private var scheduler: ScheduledExecutorService? = null
        private var bluetoothDelegate: BluetoothScanner? = null
        private var logger: Logger? = null
        private var gattFactory: GattFactory? = null
        private var gattPool: GattPool? = null
        private var permissionChecker: PermissionChecker? = null
        private var adapter: ConnectionTransform? = null
        private var discoveryService: ScanCoordinator? = null
        private var context: Context? = null
        /**
         * Passed to GattInitializer as locksEnabled; autoReconnect below is what becomes
         * ObdaZo.autoConnect.
         */
        private var autoConnect: Boolean = true
        /**
         * No setter exists for autoReconnect, so every ObdaZo from build has autoConnect true.
         */
        private var autoReconnect: Boolean = true

        /**
         * These four values are read from Platform.get() when the Builder is created. With no
         * setters, they always equal the platform values. connectTimeout feeds both
         * GattInitializer and Timeout.
         */
        private var connectTimeout: Long = Platform.get().timeouts.connectionTimeout
        private var requestTimeout: Long = Platform.get().timeouts.readTimeout
        private var responseTimeout: Long = Platform.get().timeouts.writeTimeout
        private var operationTimeout: Long = Platform.get().timeouts.observationTimeout

        /**
         * build copies both lists, so adding to this Builder afterwards does not change an ObdaZo
         * already built.
         */
        private val interceptors = mutableListOf<Interceptor>()
        private val connectedInterceptorList = mutableListOf<Interceptor>()
        /**
         * Returns the live list, not a copy, so callers can change what the next build uses.
         */
        fun getInterceptors() = interceptors

        fun setMainThreadExecutor(executor: Executor): Builder {
            this.mainThreadExecutor = executor
            return this
        }

        fun setBackgroundExecutor(backgroundExecutor: ExecutorService): Builder {
            this.backgroundExecutorService = backgroundExecutor
            return this
        }

        fun setScheduler(scheduler: ScheduledExecutorService): Builder {
            this.scheduler = scheduler
            return this
        }

        fun setBluetoothDelegate(delegate: BluetoothScanner): Builder {
            this.bluetoothDelegate = delegate
            return this
        }

        fun setLogger(logger: Logger): Builder {
            this.logger = logger
            return this
        }

        fun setPermissionChecker(permissionChecker: PermissionChecker): Builder {
            this.permissionChecker = permissionChecker
            return this
        }

        fun addInterceptor(interceptor: Interceptor): Builder {
            this.interceptors.add(interceptor)
            return this
        }

        fun addInterceptors(interceptors: List<Interceptor>): Builder {
            this.interceptors.addAll(interceptors)
            return this
        }

        fun addConnectedInterceptor(interceptor: Interceptor): Builder {
            this.connectedInterceptorList.add(interceptor)
            return this
        }

        fun addConnectedInterceptors(interceptors: List<Interceptor>): Builder {
            this.connectedInterceptorList.addAll(interceptors)
            return this
        }

        fun setDiscoveryService(discoveryService: ScanCoordinator): Builder {
            this.discoveryService = discoveryService
            return this
        }

        fun setContext(context: Context): Builder {
            this.context = context
            return this
        }

        fun setGattFactory(gattFactory: GattFactory): Builder {
            this.gattFactory = gattFactory
            return this
        }

        fun setGattPool(gattPool: GattPool): Builder {
            this.gattPool = gattPool
            return this
        }

        fun setAdapter(adapter: ConnectionTransform): Builder {
            this.adapter = adapter
            return this
        }

        fun setAutoConnect(autoConnect: Boolean): Builder {
            this.autoConnect = autoConnect
            return this
        }

        /**
         * Order matters: the scanner and logger built first are used by the scan managers,
         * GattInitializer and ObdaZo below.
         */
        fun build(): ObdaZo {
            // A null result from getSystemService falls through to the exception, so a Context
            // alone is not enough when no BluetoothManager is available.
            val bluetoothDelegate = this.bluetoothDelegate ?: this.context
                ?.getSystemService(BluetoothManager::class.java)
                ?.let { AndroidBleScanner(it) } ?: throw NullPointerException(
                "Either BluetoothManager or Context should be set."
            )

            val permissionChecker = this.permissionChecker ?: this.context?.let {
                AndroidPermissionChecker(it)
            } ?: throw NullPointerException("Either PermissionChecker or Context should be set.")

            // Each default here creates a new executor per build, so two builds without explicit
            // executors share no threads.
            val mainThreadExecutor = this.mainThreadExecutor ?: MainThreadExecutor()

            val backgroundExecutor = this.backgroundExecutorService ?: Executors.newCachedThreadPool()

            val scheduler = this.scheduler ?: Executors.newSingleThreadScheduledExecutor()

            // Like the scanner above, this throws when neither a GattFactory nor a Context was
            // supplied.
            val gattFactory = this.gattFactory ?: this.context?.let {
                GattConnector(
                    it
                )
            } ?: throw NullPointerException("Either GattFactory or Context should be set.")

            val logger = this.logger ?: Logger.NO_OP

            // isScanning is checked once, at build time, to pick the base manager. That base is
            // wrapped by ThrottledScanManager and then by DelayedScanManager, so the delay layer
            // is outermost.
            val scanManager: ScanManager = if (bluetoothDelegate.isScanning()) {
                DirectScanManager(
                    bluetoothDelegate,
                    logger
                )
            } else {
                MockScanManager(logger)
            }
                .let { ThrottledScanManager(it, 4, 30, TimeUnit.SECONDS, logger) }
                .let { DelayedScanManager(it, 3, TimeUnit.SECONDS, logger) }

            // A supplied ScanCoordinator takes the place of this CachingScanManager and the whole
            // pipeline built above.
            val discoveryService = this.discoveryService ?: ScanCoordinator(
                CachingScanManager(
                    scanManager
                ),
                logger
            )

            // Without an explicit pool, each build gets its own GattPool.
            val gattPool = this.gattPool ?: GattPool()

            // AndroidBluetoothStatus wraps the same bluetoothDelegate that scanning uses. A null
            // adapter becomes an identity transform. Locks come from AddressLocks.instance rather
            // than being created per build.
            val gattInitializer = GattInitializer(
                allocation = GattConnector2(
                    gattPool,
                    gattFactory,
                    AndroidBluetoothStatus(bluetoothDelegate),
                    permissionChecker
                ),
                connectionAdapter = adapter ?: ConnectionTransform.IdentityConnectionTransform(),
                locks = AddressLocks.instance,
                locksEnabled = autoConnect,
                // Its own threads: a caller on the background executor (one thread in AtomblePipe) waits in
                // acquire for the shared lock that only the connect queued before it releases.
                executor = Executors.newCachedThreadPool(),
                connectTimeout = connectTimeout,
                mainThreadExecutor = mainThreadExecutor
            )

            // For example, a Builder holding interceptors [A, B] produces [NameCacheInterceptor,
            // A, B]. toBuilder then removes index 0 and passes [A, B] back.
            return ObdaZo(
                bluetoothDelegate = bluetoothDelegate,
                logger = logger,
                gattInitializer = gattInitializer,
                permissionChecker = permissionChecker,
                mainThreadExecutor = mainThreadExecutor,
                backgroundExecutor = backgroundExecutor,
                scheduler = scheduler,
                discoveryService = discoveryService,
                interceptors = interceptors.toMutableList()
                    .apply { add(0, NameCacheInterceptor()) },
                connectedInterceptors = connectedInterceptorList.toMutableList(),
                autoConnect = autoReconnect,
                timeout = Timeout(
                    connectionTimeout = connectTimeout,
                    readTimeout = requestTimeout,
                    writeTimeout = responseTimeout,
                    observationTimeout = operationTimeout
                )
            )
        }
    }
}
