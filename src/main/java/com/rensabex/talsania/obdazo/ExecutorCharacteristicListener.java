/*
 * Adapter that ExecutorInterceptor puts in front of a caller's subscription listener, so events
 * from lower links are re-posted to the ObdaZo background executor before they reach that
 * listener.
 */
package com.rensabex.talsania.obdazo;

import app.ble.device.GattOperationCallback;

/**
 * Moves every subscription event (start, value, error, cancel) onto the ObdaZo background executor.
 * Each event is its own task, so delivery order follows the executor.
 */
public final class ExecutorCharacteristicListener implements GattOperationCallback {
  /**
   * Owning interceptor; the executor is fetched through it on every event rather than being stored
   * here.
   */
  final ExecutorInterceptor this$0;
  final GattOperationCallback listener;

  ExecutorCharacteristicListener(ExecutorInterceptor interceptor, GattOperationCallback listener) {
    this.this$0 = interceptor;
    this.listener = listener;
  }

  @Override
  public void onError(BleError error) {
    // The helpers below forward one-to-one: notifyStarted calls onSuccess and notifyFinished calls
    // onCancel.
    ExecutorInterceptor.getObdaZo(this.this$0).getBackgroundExecutor().execute(() -> notifyError(listener, error));
  }

  @Override
  public void onSuccess() {
    ExecutorInterceptor.getObdaZo(this.this$0).getBackgroundExecutor().execute(() -> notifyStarted(listener));
  }

  @Override
  public void onValue(byte[] value) {
    // The array is handed over by reference, so the wrapped listener sees whatever it holds when
    // the task runs.
    ExecutorInterceptor.getObdaZo(this.this$0).getBackgroundExecutor().execute(() -> notifyValueChanged(listener, value));
  }

  @Override
  public void onCancel() {
    ExecutorInterceptor.getObdaZo(this.this$0).getBackgroundExecutor().execute(() -> notifyFinished(listener));
  }

  private static void notifyValueChanged(GattOperationCallback $listener, byte[] $value) {
    $listener.onValue($value);
  }

  private static void notifyError(GattOperationCallback $listener, BleError $error) {
    $listener.onError($error);
  }

  private static void notifyFinished(GattOperationCallback $listener) {
    $listener.onCancel();
  }

  private static void notifyStarted(GattOperationCallback $listener) {
    $listener.onSuccess();
  }
}
