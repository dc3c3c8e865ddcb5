/*
 * Device data operations, returned as Operation2 values for the caller to run.
 */
package app.network;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.model3.DeviceAlias;
import app.model3.DeviceData;
import app.model3.DeviceUploadResult;
import kotlin.Unit;
import app.model3.DeviceSchemeValues;

public interface OperationsApi {
  Operation2<DeviceData> loadDeviceData(String id);
  
  /**
   * Its Function1 type matches what Operation2.execute takes to run these operations.
   */
  Function1<okhttp3.Request, okhttp3.Response> executor();
  
  /**
   * Create and update take the same device id and scheme value list and both yield
   * DeviceUploadResult.
   */
  Operation2<DeviceUploadResult> createDeviceData(String deviceId, List<DeviceSchemeValues> schemeValues);
  
  Operation2<DeviceUploadResult> updateDeviceData(String deviceId, List<DeviceSchemeValues> schemeValues);
  
  Operation2<Unit> updateDeviceTypeVersion(String id, DeviceAlias first, DeviceAlias second);
}
