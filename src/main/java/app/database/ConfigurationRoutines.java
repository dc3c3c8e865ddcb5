/*
 * Assembles the ordered list of Room Migration objects from the migration classes imported above.
 * A single shared Instance exposes createMigrations. That method checks its two collaborators for
 * null and then returns a fresh array. Most entries are shared INSTANCE singletons. Only
 * Migration25to26 receives the ByteTransform and only Migrations43to44 receives the
 * ProductResolver, so those two are built anew on every call. The class keeps no state between
 * calls.
 */
package app.database;

import com.rensabex.talsania.room.internal.migrations.ColorTemperatureLevelInverseMigration5To6;
import com.rensabex.talsania.room.internal.migrations.ColorTemperatureLevelMigration4To5;
import com.rensabex.talsania.room.internal.migrations.ColorTemperatureMigration22To23;
import com.rensabex.talsania.room.internal.migrations.ColorTemperatureMigration23To22;
import com.rensabex.talsania.room.internal.migrations.DefaultTablesMigration;
import com.rensabex.talsania.room.internal.migrations.DefaultZoneTriggerMigration14To15;
import com.rensabex.talsania.room.internal.migrations.DimmingLevelMigration8To9;
import com.rensabex.talsania.room.internal.migrations.GatewayTypesMigration;
import com.rensabex.talsania.room.internal.migrations.GatewaysMigration13To14;
import com.rensabex.talsania.room.internal.migrations.GatewaysTableMigration;
import com.rensabex.talsania.room.internal.migrations.IaReadyVersionMigration;
import com.rensabex.talsania.room.internal.migrations.IotBackupIncompleteDeviceMigration18To19;
import com.rensabex.talsania.room.internal.migrations.IotBackupTestResultsMigration41To42;
import com.rensabex.talsania.room.internal.migrations.LightColumnDefaultsMigration;
import com.rensabex.talsania.room.internal.migrations.LightsColorTemperatureInverseMigration3To2;
import com.rensabex.talsania.room.internal.migrations.LightsColumnMappingMigration;
import com.rensabex.talsania.room.internal.migrations.LightsMigration1To2;
import com.rensabex.talsania.room.internal.migrations.LightsMigration6To7;
import com.rensabex.talsania.room.internal.migrations.LightsMigration9To10;
import com.rensabex.talsania.room.internal.migrations.LightsRebuildMigration;
import com.rensabex.talsania.room.internal.migrations.LightsTableMigration3To4;
import com.rensabex.talsania.room.internal.migrations.LightsTableMigration4To3;
import com.rensabex.talsania.room.internal.migrations.Migration20To21;
import com.rensabex.talsania.room.internal.migrations.Migration21To22;
import com.rensabex.talsania.room.internal.migrations.Migration23To24;
import com.rensabex.talsania.room.internal.migrations.Migration24To23;
import com.rensabex.talsania.room.internal.migrations.Migration24To25;
import com.rensabex.talsania.room.internal.migrations.Migration25to26;
import com.rensabex.talsania.room.internal.migrations.Migration26To27;
import com.rensabex.talsania.room.internal.migrations.Migration27To28;
import com.rensabex.talsania.room.internal.migrations.Migration28To29;
import com.rensabex.talsania.room.internal.migrations.Migration29to30;
import com.rensabex.talsania.room.internal.migrations.Migration2To1;
import com.rensabex.talsania.room.internal.migrations.Migration2to3;
import com.rensabex.talsania.room.internal.migrations.Migration31to32;
import com.rensabex.talsania.room.internal.migrations.Migration32to33;
import com.rensabex.talsania.room.internal.migrations.Migration39to40;
import com.rensabex.talsania.room.internal.migrations.Migration40to41;
import com.rensabex.talsania.room.internal.migrations.Migrations43to44;
import com.rensabex.talsania.room.internal.migrations.SchemaMigration15To16;
import com.rensabex.talsania.room.internal.migrations.SchemaMigration16To17;
import com.rensabex.talsania.room.internal.migrations.SchemaMigration19To20;
import com.rensabex.talsania.room.internal.migrations.SensorsMigration17To18;
import com.rensabex.talsania.room.internal.migrations.TaskLevelMigration7To8;
import com.rensabex.talsania.room.internal.migrations.TestTimestampMigration;
import com.rensabex.talsania.room.internal.migrations.UnblockingProjectMigration44To45;
import app.crypto2.ByteTransform;
import androidx.room.migration.Migration;
import app.lookup.ProductResolver;
import kotlin.jvm.internal.Intrinsics;

/**
 * Provides the database migrations.
 */
public final class ConfigurationRoutines {
    /**
     * Eagerly created singleton; callers reach createMigrations through this field because the
     * constructor is private.
     */
    public static final ConfigurationRoutines Instance = new ConfigurationRoutines();

    /**
     * Private so that Instance stays the only object of this class; it has no fields and needs no
     * setup.
     */
    private ConfigurationRoutines() {
    }

    /**
     * Returns all database migrations in order.
     */
    public final Migration[] createMigrations(ByteTransform cryptography, ProductResolver iaReadyVersionProvider) {
        // Both arguments are passed to Intrinsics.checkNotNullParameter before any migration is built.
        Intrinsics.checkNotNullParameter(cryptography, "cryptography");
        // Runs after the ByteTransform check, so if both arguments are null the failure names
        // cryptography; either failure throws before any array exists, so no partial list is ever
        // returned.
        Intrinsics.checkNotNullParameter(iaReadyVersionProvider, "iaReadyVersionProvider");

        // A new array of 46 entries is built on each call, in the order written, from
        // LightsMigration1To2 to UnblockingProjectMigration44To45. Only index 29 (Migration25to26)
        // and index 44 (Migrations43to44) are new objects per call. Every other slot holds the
        // same shared INSTANCE each time, so replacing a slot in one returned array does not
        // affect another. A migration that needs a collaborator must be constructed here with it,
        // as those two are, rather than referenced by INSTANCE.
        return new Migration[]{
            LightsMigration1To2.INSTANCE,
            Migration2To1.INSTANCE,
            Migration2to3.INSTANCE,
            LightsColorTemperatureInverseMigration3To2.INSTANCE,
            LightsTableMigration3To4.INSTANCE, LightsTableMigration4To3.INSTANCE,
            ColorTemperatureLevelMigration4To5.INSTANCE,
            ColorTemperatureLevelInverseMigration5To6.INSTANCE,
            LightsMigration6To7.INSTANCE,
            TaskLevelMigration7To8.INSTANCE,
            DimmingLevelMigration8To9.INSTANCE,
            LightsMigration9To10.INSTANCE,
            GatewaysTableMigration.INSTANCE,
            GatewayTypesMigration.INSTANCE,
            LightColumnDefaultsMigration.INSTANCE,
            GatewaysMigration13To14.INSTANCE,
            DefaultZoneTriggerMigration14To15.INSTANCE,
            SchemaMigration15To16.INSTANCE,
            SchemaMigration16To17.INSTANCE,
            SensorsMigration17To18.INSTANCE,
            IotBackupIncompleteDeviceMigration18To19.INSTANCE,
            SchemaMigration19To20.INSTANCE,
            Migration20To21.INSTANCE,
            Migration21To22.INSTANCE,
            ColorTemperatureMigration22To23.INSTANCE,
            ColorTemperatureMigration23To22.INSTANCE,
            Migration23To24.INSTANCE,
            Migration24To23.INSTANCE,
            Migration24To25.INSTANCE,
            new Migration25to26(cryptography),
            Migration26To27.INSTANCE,
            Migration27To28.INSTANCE,
            Migration28To29.INSTANCE,
            Migration29to30.INSTANCE,
            Migration31to32.INSTANCE,
            Migration32to33.INSTANCE,
            LightsRebuildMigration.INSTANCE,
            LightsColumnMappingMigration.INSTANCE,
            DefaultTablesMigration.INSTANCE,
            IaReadyVersionMigration.INSTANCE,
            TestTimestampMigration.INSTANCE,
            Migration39to40.INSTANCE,
            Migration40to41.INSTANCE,
            IotBackupTestResultsMigration41To42.INSTANCE,
            new Migrations43to44(iaReadyVersionProvider),
            UnblockingProjectMigration44To45.INSTANCE
        };
    }
}
