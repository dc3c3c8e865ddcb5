/*
 * Runs one Bluetooth LE discovery for a DiscoveryRequest through a chain of interceptors from the
 * ObdaZo instance, with this object's own interceptor appended last. start checks run state,
 * permissions and adapter status in a fixed order, and the first failure is reported to the
 * callback instead of scanning. Success lists go straight to the caller's callback, and errors
 * also clear the chain. cancel may come before or after start. Before, it makes start report a
 * cancellation error. After, it runs the chain's cancel hooks and cancels all work of the own
 * interceptor.
 */
package app.ble.discovery;

import android.os.Build;

import app.ble.device.ScanOperation;
import app.ble.device.ScanResultCallback;

import com.rensabex.talsania.obdazo.BleError;
import com.rensabex.talsania.obdazo.BluetoothDisabledError;
import com.rensabex.talsania.obdazo.BluetoothPermissionError;
import com.rensabex.talsania.obdazo.DiscoveryRequest;
import com.rensabex.talsania.obdazo.LocationPermissionError;
import com.rensabex.talsania.obdazo.ObdaZo;
import com.rensabex.talsania.obdazo.internal.BleInterceptor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * One-shot discovery: each instance may start only once. getNext supplies a fresh instance with
 * the same ObdaZo and request.
 */
public final class BleDiscoverer implements ScanOperation {
    /**
     * Created by the ObdaZo for each instance and always placed last in the chain; cancel calls
     * cancelAll on it.
     */
    private final BleInterceptor bleInterceptor;
    /**
     * Null until start builds it, and null again after an error or a cancel, so cancel runs chain
     * hooks only while a discovery is live.
     */
    private BleInterceptor.Chain chain;
    private final AtomicBoolean started;
    /**
     * Set by cancel and read by start, so a cancel made before start turns the later start into a
     * "Canceled." error.
     */
    private final AtomicBoolean cancelled;
    private final ObdaZo obdaZo;
    private final DiscoveryRequest request;

    public BleDiscoverer(ObdaZo obdaZo, DiscoveryRequest request) {
        Intrinsics.checkNotNullParameter(obdaZo, "obdaZo");
        Intrinsics.checkNotNullParameter(request, "request");
        this.obdaZo = obdaZo;
        this.request = request;
        this.bleInterceptor = obdaZo.createBleInterceptor();
        this.started = new AtomicBoolean();
        this.cancelled = new AtomicBoolean();
    }

    @Override
    public void start(final ScanResultCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The flag flips even when start then returns early with an error, so any second call
        // throws, including a call from another thread racing this one.
        if (!this.started.compareAndSet(false, true)) {
            throw new IllegalStateException("Discovery already started!".toString());
        }
        if (this.cancelled.get()) {
            callback.onError(new BleError("Canceled.", null));
            return;
        }
        if (!this.obdaZo.getPermissionChecker().hasBluetoothPermissions()) {
            callback.onError(new BluetoothPermissionError(null, null));
            return;
        }
        if (this.obdaZo.getBluetoothDelegate().isScanning() && !this.obdaZo.getBluetoothDelegate().isEnabled()) {
            callback.onError(new BluetoothDisabledError(null, null));
            return;
        }
        // Below API level 31 scanning also needs location permission; from level 31 on this check
        // is skipped.
        if (Build.VERSION.SDK_INT < 31 && !this.obdaZo.getPermissionChecker().hasLocationPermission()) {
            callback.onError(new LocationPermissionError(null, null));
            return;
        }
        // Kotlin's plus builds a new list, so the ObdaZo's own list is left unchanged; for
        // example, interceptors [A, B] give the chain [A, B, own].
        List interceptorList = CollectionsKt.plus((Collection) this.obdaZo.getInterceptors(), this.bleInterceptor);
        this.chain = new BleInterceptor.Chain(interceptorList, this.obdaZo.getTimeout());
        BleInterceptor.Chain next = this.chain;
        // The chain receives this wrapper callback rather than the caller's, so an error can drop
        // the chain before it is passed on.
        next.next().startDiscovery(next, this.request, new ScanResultCallback() {
            @Override
            public void onError(BleError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                BleDiscoverer.this.chain = null;
                callback.onError(error);
            }

            @Override
            public void onSuccess(List advertisements) {
                Intrinsics.checkNotNullParameter(advertisements, "advertisements");
                callback.onSuccess(advertisements);
            }
        });
    }

    @Override
    public ScanOperation getNext() {
        return new BleDiscoverer(this.obdaZo, this.request);
    }

    @Override
    public boolean isDone() {
        // True as soon as start has been entered, whether the discovery then failed, succeeded or
        // is still running.
        return this.started.get();
    }

    @Override
    public void cancel() {
        this.obdaZo.getLogger().logMessage("Stopping LE scan.");
        // Read into a local so the null check and runOnCancel act on the same chain even if the
        // field changes meanwhile.
        BleInterceptor.Chain chain = this.chain;
        if (chain != null) {
            chain.runOnCancel();
        }
        this.cancelled.set(true);
        this.bleInterceptor.cancelAll();
        this.chain = null;
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled.get();
    }
}
