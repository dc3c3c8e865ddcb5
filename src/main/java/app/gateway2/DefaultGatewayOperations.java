/*
 * Implements gateway operations by handing each call to one GatewayCalls, built in the constructor
 * from the commissioning commands and the BLE provider. sendGatewayCommand returns a cancellable
 * commissioning task. The two request factory methods return calls built from the gateway calls
 * for the given device.
 */
package app.gateway2;

import com.rensabex.talsania.ble2core.internal.gateway.GatewayCalls;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.CancellableTask;

import app.ble.device.BluetoothDevice2;
import app.ble.provider.AtombleProvider;
import app.ble.response.CommissioningCommands;

import app.model3.GroupParameters;
import app.model3.MacAddress;

import kotlin.jvm.internal.Intrinsics;

public class DefaultGatewayOperations implements GatewayOperations {

    private final GatewayCalls gatewayCalls;

    public DefaultGatewayOperations(CommissioningCommands endpointProvider, AtombleProvider atombleProvider) {
        Intrinsics.checkNotNullParameter(endpointProvider, "endpointProvider");
        Intrinsics.checkNotNullParameter(atombleProvider, "atombleProvider");

        // Both constructor arguments are kept only inside gatewayCalls, and no other state is
        // held.
        this.gatewayCalls = new GatewayCalls(endpointProvider, atombleProvider);
    }

    @Override
    public CancellableTask sendGatewayCommand(BluetoothDevice2 bluetoothDevice2, MacAddress gatewayShortAddress, GroupParameters groupParameters) {
        Intrinsics.checkNotNullParameter(bluetoothDevice2, "device");
        Intrinsics.checkNotNullParameter(gatewayShortAddress, "gatewayShortAddress");
        Intrinsics.checkNotNullParameter(groupParameters, "parameters");

        // The device, short address and group parameters are passed through unchanged; the
        // returned task can be cancelled by its holder.
        return this.gatewayCalls.createGatewayCommissioningCall(bluetoothDevice2, gatewayShortAddress, groupParameters);
    }

    @Override
    public Call createRequest(BluetoothDevice2 bluetoothDevice2) {
        Intrinsics.checkNotNullParameter(bluetoothDevice2, "device");
        // createRequest maps directly to connect on the gateway calls.
        return this.gatewayCalls.connect(bluetoothDevice2);
    }

    @Override
    public Call createSecureRequest(BluetoothDevice2 bluetoothDevice2) {
        Intrinsics.checkNotNullParameter(bluetoothDevice2, "device");

        return this.gatewayCalls.disconnect(bluetoothDevice2);
    }
}
