/*
 * Marker IOException, with no message or cause, for group parameters that cannot be recovered.
 */
package com.rensabex.talsania.sdk.utils;

import java.io.IOException;

public final class GroupParametersCannotBeRecovered extends IOException {
}
