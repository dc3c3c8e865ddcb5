package app.network;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.model3.DeviceAlias;

public interface OperationsApi {
  Operation2<?> groupOperation(String id);
  
  /**
   * Its Function1 type matches what Operation2.execute takes to run these operations.
   */
  Function1 executor();
  
  Operation2<?> setLightsOperation(String id, List items);
  
  Operation2<?> setZonesOperation(String id, List items);
  
  Operation2<?> setSchedulesOperation(String id, DeviceAlias first, DeviceAlias second);
}
