/*
 * A Destination subtype taken by calls such as sendWithDelay and writeGpd.
 */
package com.rensabex.talsania.core.ble;

public interface BleConfigExtension extends Destination {
}
