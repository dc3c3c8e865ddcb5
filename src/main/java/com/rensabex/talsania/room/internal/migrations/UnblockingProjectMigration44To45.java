/*
 * Provides the 44 to 45 step as one shared instance; all migrate behaviour comes from
 * DefaultUnblockingProjectMigration.
 */
package com.rensabex.talsania.room.internal.migrations;

public final class UnblockingProjectMigration44To45 extends DefaultUnblockingProjectMigration {
    public static final UnblockingProjectMigration44To45 INSTANCE = new UnblockingProjectMigration44To45();

    private UnblockingProjectMigration44To45() {
        super(44, 45);
    }
}
