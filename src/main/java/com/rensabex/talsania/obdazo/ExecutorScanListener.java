package com.rensabex.talsania.obdazo;

import java.util.List;

import app.ble.device.Advertisement;
import app.ble.device.ScanResultCallback;

/**
 * Posts scan results and errors from the layer below onto the ObdaZo background executor before
 * they reach the wrapped listener. Each call becomes its own task.
 */
public final class ExecutorScanListener implements ScanResultCallback {
  final ExecutorInterceptor this$0;
  final ScanResultCallback listener;

  ExecutorScanListener(ExecutorInterceptor interceptor, ScanResultCallback listener) {
    this.this$0 = interceptor;
    this.listener = listener;
  }

  @Override
  public void onError(BleError error) {
    ExecutorInterceptor.getObdaZo(this.this$0).getBackgroundExecutor().execute(() -> notifyError(listener, error));
  }

  @Override
  public void onSuccess(List<? extends Advertisement> advertisements) {
      // The list itself is queued, not a copy, so changes made to it before the task runs are
      // visible to the listener.
      ExecutorInterceptor.getObdaZo(this.this$0).getBackgroundExecutor().execute(() -> notifyAdvertisements(listener, advertisements));
  }

  private static void notifyAdvertisements(ScanResultCallback $listener, List $advertisements) {
    $listener.onSuccess($advertisements);
  }

  private static void notifyError(ScanResultCallback $listener, BleError $error) {
    $listener.onError($error);
  }
}
