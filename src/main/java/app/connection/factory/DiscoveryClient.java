/*
 * Exposes discovery state and scan results as ScanOperation and error streams as Request. The two
 * advertisement methods take a DiscoveryRequest and a predicate that returns Boolean for each
 * Advertisement.
 */
package app.connection.factory;

import com.rensabex.talsania.obdazo.DiscoveryRequest;

import app.ble.device.Advertisement;
import app.ble.device.Request;
import app.ble.device.ScanOperation;

import kotlin.jvm.functions.Function1;

public interface DiscoveryClient {
    ScanOperation getDiscoveryState();

    Request observeDiscovery();

    Request observeErrors();

    ScanOperation getScanResult();

    Request awaitAdvertisement(DiscoveryRequest request, Function1<? super Advertisement, Boolean> block);

    Request cachedOrAwaitAdvertisement(DiscoveryRequest request, Function1<? super Advertisement, Boolean> block);
}
