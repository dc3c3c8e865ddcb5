package com.rensabex.talsania.room.internal.migrations;

import e3.a_2;

/**
 * Implements a_2 without adding members, so it brings no behaviour of its own.
 */
public final class DatabaseCallback implements a_2 {}
