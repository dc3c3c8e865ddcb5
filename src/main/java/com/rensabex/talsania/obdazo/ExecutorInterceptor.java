/*
 * Interceptor that shifts every request onto the ObdaZo background executor and re-posts every
 * result there too, so each call makes two executor hops. Each public method captures its
 * arguments in a lambda and returns at once. The task then calls the matching method on
 * chain.next(), passing the same chain. Callbacks are swapped for wrappers: OperationCallback
 * through wrapCallback, scan listeners through ExecutorScanListener, and subscription listeners
 * through ExecutorCharacteristicListener.
 */
package com.rensabex.talsania.obdazo;

import app.ble.device.BluetoothCharacteristicSpec;
import app.ble.device.BluetoothDevice2;
import app.ble.device.GattOperationCallback;
import app.ble.device.OperationCallback;
import app.ble.device.ScanResultCallback;

/**
 * Runs every call down the chain on the executor of {@link ObdaZo} and delivers the
 * results to the callers on that executor as well.
 */
public final class ExecutorInterceptor implements Interceptor {
  /**
   * Source of the background executor; the two listener classes also read it through getObdaZo.
   */
  private final ObdaZo obdaZo;

  public ExecutorInterceptor(ObdaZo obdaZo) {
    this.obdaZo = obdaZo;
  }

  /**
   * Static accessor so ExecutorCharacteristicListener and ExecutorScanListener, which hold only
   * the interceptor, can reach its executor.
   */
  public static final ObdaZo getObdaZo(ExecutorInterceptor interceptor) {
    return interceptor.obdaZo;
  }

  /**
   * Builds a fresh wrapper per request; onError and onSuccess each post their own task, so the
   * caller's callback runs wherever the background executor runs its tasks, not on the thread of
   * the link below.
   */
  private final OperationCallback wrapCallback(final OperationCallback callback) {
    return new OperationCallback() {
      @Override
      public void onError(BleError error) {
        ExecutorInterceptor.getObdaZo(ExecutorInterceptor.this).getBackgroundExecutor().execute(() -> dispatchError(callback, error));
      }

      @Override
      public void onSuccess(Object obj) {
        // The result object passes through untouched; its type depends on the operation the lower
        // link completed.
        ExecutorInterceptor.getObdaZo(ExecutorInterceptor.this).getBackgroundExecutor().execute(() -> dispatchSuccess(callback, obj));
      }

      private static void dispatchError(OperationCallback $that, BleError $error) {
        $that.onError($error);
      }

      private static void dispatchSuccess(OperationCallback $that, Object obj) {
        $that.onSuccess(obj);
      }
    };
  }

  @Override
  public void connect(Chain chain, final BluetoothDevice2 device, final OperationCallback callback) {
    // Because the forward happens inside the task, connect returns before the next link sees the
    // request. Anything thrown by that link surfaces on the executor thread, not to this caller.
    obdaZo.getBackgroundExecutor().execute(() -> dispatchConnect(chain, device, this, callback));
  }

  @Override
  public void startDiscovery(Chain chain, final DiscoveryRequest request, final ScanResultCallback listener) {
    obdaZo.getBackgroundExecutor().execute(() -> dispatchDiscovery(chain, request, this, listener));
  }

  @Override
  public void requestMtu(Chain chain, final BluetoothDevice2 device, final int mtu, final OperationCallback callback) {
    // The mtu value is captured as is and forwarded by dispatchIndexedCall to requestMtu.
    obdaZo.getBackgroundExecutor().execute(() -> dispatchIndexedCall(chain, device, mtu, this, callback));
  }

  @Override
  public void readCharacteristic(Chain chain, final BluetoothDevice2 device, final BluetoothCharacteristicSpec characteristicSpec, final OperationCallback callback) {
    obdaZo.getBackgroundExecutor().execute(() -> dispatchReadCharacteristic(chain, device, characteristicSpec, this, callback));
  }

  @Override
  public void writeCharacteristic(Chain chain, final BluetoothDevice2 device, final BluetoothCharacteristicSpec characteristicSpec, final byte[] value, final OperationCallback callback) {
    obdaZo.getBackgroundExecutor().execute(() -> dispatchWriteCharacteristic(chain, device, characteristicSpec, value, this, callback));
  }

  @Override
  public void disconnect(Chain chain, final BluetoothDevice2 device, final OperationCallback callback) {
    obdaZo.getBackgroundExecutor().execute(() -> dispatchDisconnect(chain, device, this, callback));
  }

  @Override
  public void writeCharacteristicWithoutResponse(Chain chain, final BluetoothDevice2 device, final BluetoothCharacteristicSpec characteristicSpec, final byte[] value, final OperationCallback callback) {
    obdaZo.getBackgroundExecutor().execute(() -> dispatchWriteWithoutResponse(chain, device, characteristicSpec, value, this, callback));
  }

  @Override
  public void subscribeCharacteristic(Chain chain, final BluetoothDevice2 device, final BluetoothCharacteristicSpec characteristicSpec, final GattOperationCallback listener) {
    obdaZo.getBackgroundExecutor().execute(() -> dispatchSubscribe(chain, device, characteristicSpec, this, listener));
  }

  @Override
  public void readMtu(Chain chain, final BluetoothDevice2 device, final OperationCallback callback) {
    // readMtu is forwarded through dispatchDiscoverServices, which calls readMtu on the next link.
    obdaZo.getBackgroundExecutor().execute(() -> dispatchDiscoverServices(chain, device, this, callback));
  }

  /**
   * The dispatch helpers are static and take the interceptor explicitly as this$0 so they can
   * build wrappers; each one is the body of one posted task.
   */
  private static void dispatchConnect(Chain $chain, BluetoothDevice2 $device, ExecutorInterceptor this$0, OperationCallback $callback) {
    $chain.next().connect($chain, $device, this$0.wrapCallback($callback));
  }

  private static void dispatchDiscovery(Chain $chain, DiscoveryRequest $request, ExecutorInterceptor this$0, ScanResultCallback $listener) {
    // Scan results need their own wrapper type because ScanResultCallback delivers advertisement
    // lists instead of a single object.
    $chain.next().startDiscovery($chain, $request, new ExecutorScanListener(this$0, $listener));
  }

  private static void dispatchIndexedCall(Chain $chain, BluetoothDevice2 $device, int i, ExecutorInterceptor this$0, OperationCallback $callback) {
    $chain.next().requestMtu($chain, $device, i, this$0.wrapCallback($callback));
  }

  private static void dispatchReadCharacteristic(Chain $chain, BluetoothDevice2 $device, BluetoothCharacteristicSpec $characteristicSpec, ExecutorInterceptor this$0, OperationCallback $callback) {
    $chain.next().readCharacteristic($chain, $device, $characteristicSpec, this$0.wrapCallback($callback));
  }

  private static void dispatchWriteCharacteristic(Chain $chain, BluetoothDevice2 $device, BluetoothCharacteristicSpec $characteristicSpec, byte[] $value, ExecutorInterceptor this$0, OperationCallback $callback) {
    // The value array is forwarded by reference, so changes made to it after the call but before
    // the task runs are what the next link receives.
    $chain.next().writeCharacteristic($chain, $device, $characteristicSpec, $value, this$0.wrapCallback($callback));
  }

  private static void dispatchDisconnect(Chain $chain, BluetoothDevice2 $device, ExecutorInterceptor this$0, OperationCallback $callback) {
    $chain.next().disconnect($chain, $device, this$0.wrapCallback($callback));
  }

  private static void dispatchWriteWithoutResponse(Chain $chain, BluetoothDevice2 $device, BluetoothCharacteristicSpec $characteristicSpec, byte[] $value, ExecutorInterceptor this$0, OperationCallback $callback) {
    $chain.next().writeCharacteristicWithoutResponse($chain, $device, $characteristicSpec, $value, this$0.wrapCallback($callback));
  }

  private static void dispatchSubscribe(Chain $chain, BluetoothDevice2 $device, BluetoothCharacteristicSpec $characteristicSpec, ExecutorInterceptor this$0, GattOperationCallback $listener) {
    // Subscriptions get ExecutorCharacteristicListener, which re-posts value and cancel events as
    // well as success and error.
    $chain.next().subscribeCharacteristic($chain, $device, $characteristicSpec, new ExecutorCharacteristicListener(this$0, $listener));
  }

  private static void dispatchDiscoverServices(Chain $chain, BluetoothDevice2 $device, ExecutorInterceptor this$0, OperationCallback $callback) {
    // Like the other helpers, this runs on the executor thread and wraps the callback so the reply
    // hops back onto the same executor.
    $chain.next().readMtu($chain, $device, this$0.wrapCallback($callback));
  }
}
