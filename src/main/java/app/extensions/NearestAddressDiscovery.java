/*
 * Finds, among scanned BLE advertisements, the one with the strongest signal from any of the given
 * MAC addresses. enqueue starts the wrapped Task and inspects each batch it reports. The first
 * batch that holds a matching address stops the task and answers the callback with the best match;
 * batches with no match are ignored. Scan errors go straight to the callback. Because the class
 * extends BlockingDiscovery, execute can wait for this result synchronously.
 */
package app.extensions;

import app.core.model.Advertisement;
import app.core.model.ReadCallback;
import app.core.model.Task;
import app.logging.LoggingExtensionsKt;
import app.model3.RevisionRef;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NearestAddressDiscovery extends BlockingDiscovery {
    private final List addresses;
    /**
     * Kept here as well because the superclass copy is private; both fields refer to the same
     * Task.
     */
    private final Task delegate;

    public NearestAddressDiscovery(Task delegate, List addresses) {
        super(delegate);
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(addresses, "addresses");
        this.delegate = delegate;
        this.addresses = addresses;
    }

    @Override
    public void enqueue(final Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // An empty list can never match, so fail at once instead of scanning.
        if (this.addresses.isEmpty()) {
            callback.onFailure(new IOException("Cannot find nearest device for empty address."));
        } else {
            this.delegate.execute(new ReadCallback() {
                @Override
                public void onResult(List advertisements) {
                    Advertisement advertisement;
                    Intrinsics.checkNotNullParameter(advertisements, "advertisements");
                    // Batches are processed while holding the Task's lock, so batches on different
                    // threads can't interleave their matching, cancel and callback steps.
                    synchronized (NearestAddressDiscovery.this.delegate) {
                        LoggingExtensionsKt.logInfoTagged(this, "Discovery \ud83d\udd0e", "Looking for the following mac addresses: " + NearestAddressDiscovery.this.addresses);
                        List addressList = NearestAddressDiscovery.this.addresses;
                        ArrayList matching = new ArrayList<>();
                        for (Object element : advertisements) {
                            Advertisement candidate = (Advertisement) element;
                            // RevisionRef.box turns the raw MAC value into the element type held
                            // in addresses, so contains can compare by equals.
                            if (addressList.contains(RevisionRef.box(candidate.getMacAddress()))) {
                                matching.add(element);
                            }
                        }
                        // Pick the matching advertisement with the strongest signal
                        Iterator iterator = matching.iterator();
                        if (iterator.hasNext()) {
                            Object next = iterator.next();
                            if (iterator.hasNext()) {
                                int maxRssi = ((Advertisement) next).getRssi();
                                do {
                                    Object other = iterator.next();
                                    int otherRssi = ((Advertisement) other).getRssi();
                                    // The strict comparison keeps the earliest of equal RSSI
                                    // values. For RSSI values -70, -55 and -80, the -55
                                    // advertisement wins.
                                    if (maxRssi < otherRssi) {
                                        next = other;
                                        maxRssi = otherRssi;
                                    }
                                } while (iterator.hasNext());
                            }
                            advertisement = (Advertisement) next;
                        } else {
                            advertisement = null;
                        }
                        Advertisement nearest = advertisement;
                        // With no match, the callback is left untouched and the scan keeps running
                        // for the next batch.
                        if (nearest != null) {
                            // Cancels before reporting, so the task stops delivering batches once
                            // a result exists.
                            NearestAddressDiscovery.this.delegate.cancel();
                            // Sized to the batch when it is a Collection, otherwise to 10. The log
                            // lists every advertisement in the batch, not only the matching ones.
                            Collection summaries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(advertisements, 10));
                            for (Advertisement item : (Iterable<Advertisement>) advertisements) {
                                summaries.add("\n(" + item.getDeviceName() + " " + RevisionRef.toString_impl(item.getMacAddress()) + "; RSSI: " + item.getRssi() + ")");
                            }
                            String picked = RevisionRef.toString_impl(nearest.getMacAddress());
                            LoggingExtensionsKt.logInfoTagged(this, "Discovery \ud83d\udd0e", "Eligible advertisements " + summaries + ",\n picked " + picked);
                            callback.onSuccess(nearest);
                            Unit unit = Unit.INSTANCE;
                        }
                    }
                }

                @Override
                public void onError(IOException error) {
                    // The error is forwarded unchanged, and the task is not cancelled here.
                    Intrinsics.checkNotNullParameter(error, "error");
                    callback.onFailure(error);
                }
            });
        }
    }

    @Override
    public Call clone() {
        // The copy gets a fresh Task from delegate.copy() but shares the same addresses list.
        return new NearestAddressDiscovery(this.delegate.copy(), this.addresses);
    }
}
