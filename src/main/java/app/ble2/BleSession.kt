package app.ble2

import app.ble.device.BluetoothDevice2
import app.ble.device.ConnectionState
import app.ble.device.OperationCallback
import app.core.model.Security
import com.rensabex.talsania.obdazo.BleError
import com.rensabex.talsania.obdazo.Interceptor
import com.rensabex.talsania.obdazo.ObdaZo

/**
 * Marks every connection made through this ObdaZo with the security it stands under, as the
 * secure adapter does once its handshake has passed.
 */
class BleSession(
    private val obdaZo: ObdaZo,
    private val security: Security,
) : Interceptor by Interceptor.ForwardingInterceptor() {
    override fun connect(chain: Interceptor.Chain, device: BluetoothDevice2, callback: OperationCallback) =
        chain.next().connect(chain, device, object : OperationCallback {
            override fun onSuccess(result: Any?) {
                (result as? ConnectionState)?.attributes?.putAttribute(Security::class.java.name, security)
                callback.onSuccess(result)
            }

            override fun onError(bleError: BleError) = callback.onError(bleError)
        })
}
