/*
 * IOException subtype with no message or cause; callers tell it apart by type.
 */
package com.rensabex.talsania.core;

import java.io.IOException;

public final class NotFoundException extends IOException {
}
