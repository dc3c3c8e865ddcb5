package com.rensabex.talsania.room.internal.migrations;

import androidx.room.migration.AutoMigrationSpec;

/**
 * Implements AutoMigrationSpec without adding members, so it brings no behaviour of its own.
 */
public final class DatabaseCallback implements AutoMigrationSpec {}
