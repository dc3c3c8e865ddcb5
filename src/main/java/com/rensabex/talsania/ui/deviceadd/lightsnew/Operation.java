/*
 * Four kinds of operation: add, remove, and stop or start identify.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew;

public enum Operation {
    ADD, REMOVE, STOP_IDENTIFY, START_IDENTIFY
}
