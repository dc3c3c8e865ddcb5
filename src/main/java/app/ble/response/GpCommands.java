package app.ble.response;

/**
 * Common type of the per-device command sets: SinkCommands for lights and CommissioningCommands
 * for gateways.
 */
public interface GpCommands {
}
