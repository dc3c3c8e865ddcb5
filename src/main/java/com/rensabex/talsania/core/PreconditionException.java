/*
 * IOException subtype with no message or cause, told apart by type only.
 */
package com.rensabex.talsania.core;

import java.io.IOException;

public final class PreconditionException extends IOException {
}
