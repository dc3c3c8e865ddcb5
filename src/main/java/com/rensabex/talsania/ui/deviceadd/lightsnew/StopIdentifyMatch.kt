/*
 * Compares two byte strings with ==, so equality follows ByteString.equals.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.model3.ByteString

fun ByteString.matchesLight(light: ByteString) = this == light
