/*
 * Holds the fixed list of Room database migrations as one static array behind a singleton.
 * getEntries returns that same array rather than a copy, so every caller sees the entries in the
 * order they are listed here.
 */
package app.registry;

import app.database.migrations.AppFeatureFlagMigration7To8;
import app.database.migrations.BackupErrorAndLanguageMigration4To6;
import app.database.migrations.BackupErrorMigration2To3;
import app.database.migrations.FeatureFlagMigration3To4;
import app.database.migrations.LanguageTagMigration4To5;
import app.database.migrations.LanguageTagMigration5To6;
import app.database.migrations.PopupBackupMigration8To9;
import app.database.migrations.StateMigration1To2;

import androidx.room.migration.Migration;

public final class ComponentRegistry {

    public static final ComponentRegistry instance = new ComponentRegistry();

    /**
     * Each entry is the shared singleton instance of its migration class, and the array is built
     * once when the class loads.
     */
    private static final Migration[] entries = new Migration[] {
            StateMigration1To2.instance,
            BackupErrorMigration2To3.instance,
            FeatureFlagMigration3To4.instance,
            BackupErrorAndLanguageMigration4To6.instance,
            LanguageTagMigration4To5.instance,
            LanguageTagMigration5To6.instance,
            AppFeatureFlagMigration7To8.instance,
            PopupBackupMigration8To9.instance
    };

    private ComponentRegistry() {
    }

    public final Migration[] getEntries() {
        return entries;
    }
}
