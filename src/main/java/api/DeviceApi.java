package api;

import app.model3.CertificateKeyPair;
import app.model3.Project;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.CancellableTask;

public interface DeviceApi {
    Call updateDevice(Project gateway);

    Call setDevice(long id, long value);

    Call getDevice(long id);

    /**
     * Needs the device id, a gateway id and a CertificateKeyPair together.
     */
    Call configureDevice(long id, long gatewayId, CertificateKeyPair request);

    /**
     * This method and getDeviceSettings return a CancellableTask, while every other method here
     * returns a Call.
     */
    CancellableTask getDeviceStatus();

    Call moveDevice(long id, long request);

    CancellableTask getDeviceSettings(long value);

    Call listDevices();

    Call addDevice(Project value);

    Call identifyDevice(long id);

    Call resetDevice(long value);

    Call rebootDevice(long id);

    Call deleteDevice(long value);

    Call pingDevice(long id);
}
