/*
 * Wraps a ScanOperation so each batch of scan results reaches the caller's callback only after a
 * predicate has dropped the advertisements it rejects. start hands the delegate a
 * FilteringCallback that runs the shared block over each list, while errors pass through
 * unchanged. getNext wraps the delegate's next operation with the same block, so the filter
 * carries along a chain of scans; isDone, cancel and isCancelled just forward to the delegate.
 */
package com.rensabex.talsania.ble2core.internal.ext;

import com.rensabex.talsania.obdazo.BleError;

import app.ble.device.ScanOperation;
import app.ble.device.ScanResultCallback;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

final class FilteredScanner implements ScanOperation {
    /**
     * Shared by every FilteringCallback this scanner creates and by the scanners made through
     * getNext.
     */
    private final Function1 block;
    private final ScanOperation delegate;

    public static final class FilteringCallback implements ScanResultCallback {
        private final ScanResultCallback delegate;
        /**
         * Gives the callback access to the enclosing scanner's block.
         */
        final FilteredScanner outer;

        FilteringCallback(ScanResultCallback scanResultCallback, FilteredScanner filteredScanner) {
            this.outer = filteredScanner;
            this.delegate = scanResultCallback;
        }

        @Override // app.ble.device.ScanResultCallback
        public void onError(BleError error) {
            this.delegate.onError(error);
        }

        @Override // app.ble.device.ScanResultCallback
        public void onSuccess(List advertisements) {
            // Only the advertisements accepted by the block are passed on
            ArrayList filtered = new ArrayList<>();
            for (Object advertisement : advertisements) {
                // The block's result is cast to Boolean and unboxed, so it must return a non-null
                // Boolean, or this throws ClassCastException or NullPointerException.
                if ((Boolean) this.outer.block.invoke(advertisement)) {
                    filtered.add(advertisement);
                }
            }
            // An empty list is still passed on when every advertisement is rejected, so the
            // callback hears about each batch.
            this.delegate.onSuccess(filtered);
        }
    }

    public FilteredScanner(ScanOperation delegate, Function1 block) {
        this.delegate = delegate;
        this.block = block;
    }

    @Override // app.ble.device.ScanOperation
    public void start(ScanResultCallback callback) {
        this.delegate.start(new FilteringCallback(callback, this));
    }

    @Override // app.ble.device.ScanOperation
    public ScanOperation getNext() {
        return new FilteredScanner(this.delegate.getNext(), this.block);
    }

    @Override // app.ble.device.ScanOperation
    public boolean isDone() {
        return this.delegate.isDone();
    }

    @Override // app.ble.device.ScanOperation
    public void cancel() {
        this.delegate.cancel();
    }

    @Override // app.ble.device.ScanOperation
    public boolean isCancelled() {
        return this.delegate.isCancelled();
    }
}
