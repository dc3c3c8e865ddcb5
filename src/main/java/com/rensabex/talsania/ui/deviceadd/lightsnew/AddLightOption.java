/*
 * Two options for adding a light: turn identify off or turn it on.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew;

public enum AddLightOption {
    TURN_OFF_IDENTIFY,
    TURN_ON_IDENTIFY,
}
