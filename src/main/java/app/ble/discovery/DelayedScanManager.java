/*
 * Defers low-urgency BLE scans behind a fixed delay and passes urgent ones straight to another
 * ScanManager. startScan forwards ASAP requests at once. For FLEXIBLE requests it schedules the
 * delegate call on the executor and keeps the resulting future per callback in pendingScans.
 * stopScan reads that map to tell whether a delegate scan actually began. It cancels a start that
 * is still waiting, or stops the delegate once the scheduled start has run.
 */
package app.ble.discovery;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;

import com.rensabex.talsania.obdazo.internal.discovery.DiscoveryUrgency;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.ble.device.Logger;

public final class DelayedScanManager implements ScanManager {
    private final ScheduledExecutorService executor;
    private final ScanManager delegate;
    private final Logger logger;
    /**
     * The delay is converted to milliseconds once, at construction; for example, 5 with SECONDS
     * gives 5000.
     */
    private final long delayMillis;
    /**
     * Maps each callback to the future of its scheduled start. Only FLEXIBLE starts are stored,
     * and a second FLEXIBLE start for the same callback replaces the earlier entry.
     */
    private final HashMap pendingScans;

    public DelayedScanManager(ScheduledExecutorService executorService, ScanManager delegate, long delay, TimeUnit delayTimeUnit, Logger logger) {
        this.executor = executorService;
        this.delegate = delegate;
        this.logger = logger;
        this.delayMillis = delayTimeUnit.toMillis(delay);
        this.pendingScans = new HashMap();
    }

    public DelayedScanManager(ScanManager delegate, long delay, TimeUnit delayTimeUnit, Logger logger) {
        // This constructor creates a new single-thread scheduler, so scheduled starts run one at a
        // time on that background thread.
        this(Executors.newSingleThreadScheduledExecutor(), delegate, delay, delayTimeUnit, logger);
    }

    private static void startDelegateScan(DelayedScanManager manager, ScanCallback callback, ScanSettings settings, List filters, DiscoveryUrgency urgency) {
        manager.delegate.startScan(callback, settings, filters, urgency);
    }

    @Override
    public void startScan(ScanCallback callback, ScanSettings settings, List filters, DiscoveryUrgency urgency) {
        switch (urgency) {
            case ASAP:
                this.delegate.startScan(callback, settings, filters, urgency);
                this.logger.logMessage("Scan started.");
                break;
            case FLEXIBLE: {
                // Flexible scans are started only after the configured delay.
                DelayedScanManager manager = this;
                ScheduledFuture<?> future = this.executor.schedule(() -> {
                    startDelegateScan(manager, callback, settings, filters, urgency);
                }, this.delayMillis, TimeUnit.MILLISECONDS);
                Map pending = this.pendingScans;
                pending.put(callback, future);
                this.logger.logMessage("Scan scheduled.");
                break;
            }
            // Any other urgency value is neither started nor scheduled.
            default:
                break;
        }
    }

    @Override
    public void stopScan(ScanCallback callback) {
        // The entry is removed here, so each scheduled start is settled by at most one stopScan
        // call.
        Future future = (Future) this.pendingScans.remove(callback);
        if (future != null) {
            // A finished future means the delegated start has run, so the delegate scan must be
            // stopped. Otherwise, cancelling keeps the scan from ever starting and the delegate is
            // not called.
            if (future.isDone()) {
                this.delegate.stopScan(callback);
                this.logger.logMessage("Scan stopped.");
            } else {
                future.cancel(true);
                this.logger.logMessage("Scan ignored.");
            }
        } else {
            // With no entry, the scan was started ASAP or never scheduled, so the delegate is told
            // to stop directly.
            this.delegate.stopScan(callback);
        }
    }
}
