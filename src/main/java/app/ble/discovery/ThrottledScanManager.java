/*
 * Limits how many scans reach the delegate ScanManager within a sliding time window and holds
 * excess starts until the window allows them. scanTimestamps keeps the start times of allowed
 * scans, newest at the front, with at most maxScans entries. A start beyond the cap is scheduled
 * for when the oldest entry leaves the window. The scheduled task goes back through startScan, so
 * the limit is checked again. pendingFutures links each waiting callback to its task so stopScan
 * can cancel it.
 */
package app.ble.discovery;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;

import com.rensabex.talsania.obdazo.internal.discovery.DiscoveryUrgency;

import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.ble.device.Logger;

public final class ThrottledScanManager implements ScanManager {
    private final ScheduledExecutorService executor;
    private final ScanManager delegate;
    private final int maxScans;
    private final Logger logger;
    private final long periodMillis;
    /**
     * Once the deque is full it never grows past maxScans, because an allowed start swaps the
     * oldest entry for the new time.
     */
    private final Deque scanTimestamps;
    private final HashMap pendingFutures;

    public ThrottledScanManager(ScheduledExecutorService executorService, ScanManager delegate, int maxScans, long period, TimeUnit maxScansPeriodTimeUnit, Logger logger) {
        this.executor = executorService;
        this.delegate = delegate;
        this.maxScans = maxScans;
        this.logger = logger;
        this.periodMillis = maxScansPeriodTimeUnit.toMillis(period);
        this.scanTimestamps = new ConcurrentLinkedDeque();
        this.pendingFutures = new HashMap();
    }

    public ThrottledScanManager(ScanManager delegate, int maxScans, long period, TimeUnit maxScansPeriodTimeUnit, Logger logger) {
        this(Executors.newSingleThreadScheduledExecutor(), delegate, maxScans, period, maxScansPeriodTimeUnit, logger);
    }

    /**
     * Takes the manager lock so it cannot interleave with startScan or stopScan running on another
     * thread.
     */
    private static void runDelayedScan(ThrottledScanManager manager, ScanCallback callback, ScanSettings settings, List filters, DiscoveryUrgency urgency) {
        synchronized (manager) {
            // Skipped when stopScan already took the pending entry for this callback.
            if (manager.pendingFutures.remove(callback) != null) {
                // Re-entering startScan may find the window still full, for example when another
                // start took the freed slot, and then schedule the scan again.
                manager.startScan(callback, settings, filters, urgency);
            }
        }
    }

    @Override
    public synchronized void startScan(ScanCallback callback, ScanSettings settings, List filters, DiscoveryUrgency urgency) {
        long now = System.currentTimeMillis();
        int size = this.scanTimestamps.size();
        int i = this.maxScans;
        if (size >= i) {
            // The oldest recorded scan decides when the next one is allowed.
            Long longObj = (Long) this.scanTimestamps.getLast();
            // Example: with maxScans 3, a 60 s period and starts at 0, 10 and 20 s, a start at 30
            // s finds the oldest at 0, so delayNeeded is 60000 - 30000 = 30000 ms.
            long lastOperationAllowedAt = longObj.longValue() + this.periodMillis;
            long delayNeeded = lastOperationAllowedAt - now;
            // A timestamp is recorded only when a scan actually goes to the delegate, not when it
            // is delayed.
            if (delayNeeded <= 0) {
                this.logger.logMessage("The last element is too old - scheduling a scan: " + this.scanTimestamps);
                this.scanTimestamps.removeLast();
                this.scanTimestamps.addFirst(Long.valueOf(now));
                this.delegate.startScan(callback, settings, filters, urgency);
            } else {
                this.logger.logMessage("We have to delay a scan...");
                ThrottledScanManager manager = this;
                ScheduledFuture<?> future = this.executor.schedule(() -> {
                    runDelayedScan(manager, callback, settings, filters, urgency);
                }, delayNeeded, TimeUnit.MILLISECONDS);
                Map pending = this.pendingFutures;
                pending.put(callback, future);
            }
        } else {
            this.logger.logMessage("Scan queue is not full yet - starting a scan.");
            this.scanTimestamps.addFirst(Long.valueOf(now));
            this.delegate.startScan(callback, settings, filters, urgency);
        }
    }

    @Override
    public synchronized void stopScan(ScanCallback callback) {
        Future future = (Future) this.pendingFutures.remove(callback);
        if (future != null) {
            future.cancel(true);
        }
        this.logger.logMessage("Stopping scan delegate.");
        // The delegate is stopped whether or not the throttled scan had started.
        this.delegate.stopScan(callback);
    }
}
