/*
 * IOException subtype with no message or cause; only its type tells it apart.
 */
package com.rensabex.talsania.core;

import java.io.IOException;

public final class AccessForbiddenException extends IOException {
}
