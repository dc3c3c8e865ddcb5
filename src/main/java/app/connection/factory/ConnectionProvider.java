/*
 * Offers three ways to get a Call for a device. createFull takes group parameters, commissioning
 * options and data, and device info; createSimple takes the device alone; createWithFilter takes a
 * certificate bundle and Security.
 */
package app.connection.factory;

import app.ble.device.BluetoothDevice2;

import app.core.model.DeviceInfoData;
import app.core.model.LightCommissioningData;
import app.core.model.LightCommissioningOptions;
import app.core.model.Security;
import app.core.model.CertificateBundle2;

import app.model3.GroupParameters;

import com.rensabex.talsania.core.Call;

public interface ConnectionProvider {
    Call createFull(BluetoothDevice2 device, GroupParameters groupParameters, LightCommissioningOptions lightCommissioningOptions, LightCommissioningData commissioningData, DeviceInfoData deviceInfoData);

    Call createSimple(BluetoothDevice2 device);

    Call createWithFilter(BluetoothDevice2 device, CertificateBundle2 certificateBundle, Security security);
}
