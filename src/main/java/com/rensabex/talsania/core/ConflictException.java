/*
 * IOException subtype with no message or cause, identified by its type alone.
 */
package com.rensabex.talsania.core;

import java.io.IOException;

public final class ConflictException extends IOException {
}
