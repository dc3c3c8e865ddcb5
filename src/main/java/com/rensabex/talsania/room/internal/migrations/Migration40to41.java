/*
 * Room migration from schema 40 to 41 that assigns a light type code by the light's 12NC alone.
 * migrate reads every row via loadLightData and looks its 12NC up in lightTypeByCode. When the
 * 12NC is found, it writes the code with updateLightDataType; rows with an unlisted 12NC keep
 * their current type. All updates share one transaction, so any failure rolls back the whole step.
 */
package com.rensabex.talsania.room.internal.migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class Migration40to41 extends Migration {
    public static final Migration40to41 INSTANCE = new Migration40to41();
    /**
     * Table from 12NC to type code, built once in the static initializer and only read by
     * lookupLightType.
     */
    private static final Map<String, String> lightTypeByCode;

    /**
     * Uses the same four-character codes as the new values in Migration39to40, limited to the
     * types this step assigns.
     */
    private static enum LightType {
        SNS_210("0000"),
        SNS_410("0008"),
        SNH_210("0009"),
        LINEAR_WD("000B"),
        TRACK_WD("000C"),
        TW_WD("000D"),
        MINI_DRIVER("0004"),
        MC_ENGINE("0015");

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final String lightType;

        private LightType(String lightType) {
            this.lightType = lightType;
        }

        public final String getLightType() {
            return this.lightType;
        }
    }

    static {
        // The locals are shorthands for constants used many times below; several 12NCs share one
        // code, for example every SNS_210 entry maps to "0000".
        LightType lightType = LightType.SNS_210;
        LightType lightType2 = LightType.SNH_210;
        LightType lightType3 = LightType.LINEAR_WD;
        LightType lightType4 = LightType.TRACK_WD;
        LightType lightType5 = LightType.MINI_DRIVER;
        // Each pair maps a 12NC to a code, e.g. "929002827080" to "000D" and "929003454906" to
        // "0015". The two MINI_DRIVER entries repeat the table in Migration39to40, so those lights
        // keep "0004".
        lightTypeByCode = MapsKt.mapOf(TuplesKt.to("929003416313", lightType.getLightType()), TuplesKt.to("929003416606", lightType.getLightType()), TuplesKt.to("929003416706", lightType.getLightType()), TuplesKt.to("929003416806", lightType.getLightType()), TuplesKt.to("929001496406", lightType.getLightType()), TuplesKt.to("929001756513", lightType.getLightType()), TuplesKt.to("929002137206", lightType.getLightType()), TuplesKt.to("929002138906", lightType.getLightType()), TuplesKt.to("929003412306", lightType.getLightType()), TuplesKt.to("929003412406", lightType.getLightType()), TuplesKt.to("929003412506", lightType.getLightType()), TuplesKt.to("929003417306", lightType.getLightType()), TuplesKt.to("929003417313", lightType.getLightType()), TuplesKt.to("929001693313", lightType.getLightType()), TuplesKt.to("929003416413", lightType2.getLightType()), TuplesKt.to("929003417006", lightType2.getLightType()), TuplesKt.to("929003417106", lightType2.getLightType()), TuplesKt.to("929002721813", lightType2.getLightType()), TuplesKt.to("929002832206", lightType2.getLightType()), TuplesKt.to("929002832306", lightType2.getLightType()), TuplesKt.to("929002832406", lightType2.getLightType()), TuplesKt.to("929002133006", lightType5.getLightType()), TuplesKt.to("929003463006", lightType5.getLightType()), TuplesKt.to("929001693906", lightType3.getLightType()), TuplesKt.to("929003969206", lightType3.getLightType()), TuplesKt.to("929001694006", lightType3.getLightType()), TuplesKt.to("929003969306", lightType3.getLightType()), TuplesKt.to("929002827080", LightType.TW_WD.getLightType()), TuplesKt.to("929002847406", lightType4.getLightType()), TuplesKt.to("929002851206", lightType4.getLightType()), TuplesKt.to("929002851306", lightType4.getLightType()), TuplesKt.to("929003417706", lightType4.getLightType()), TuplesKt.to("929003454906", LightType.MC_ENGINE.getLightType()), TuplesKt.to("929003455006", LightType.MC_ENGINE.getLightType()), TuplesKt.to("929001693613", LightType.SNS_410.getLightType()), TuplesKt.to("929002137006", LightType.SNS_410.getLightType()), TuplesKt.to("929003417406", LightType.SNS_410.getLightType()));
    }

    private Migration40to41() {
        super(40, 41);
    }

    private final String lookupLightType(String device12NC) {
        // Returns null for any 12NC not in the table, which migrate treats as leaving the row
        // unchanged.
        return lightTypeByCode.get(device12NC);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportDatabase) {
        Intrinsics.checkNotNullParameter(supportDatabase, "database");
        supportDatabase.beginTransaction();
        try {
            // Unlike Migration39to40, the stored type is not consulted; a listed 12NC overwrites
            // whatever type the row currently has.
            for (DbLightData dbLightData : Migration40to41Kt.loadLightData(supportDatabase)) {
                String str = INSTANCE.lookupLightType(dbLightData.getDevice12NC());
                if (str != null) {
                    Migration40to41Kt.updateLightDataType(supportDatabase, str, dbLightData.getId());
                }
            }
            Unit unit = Unit.INSTANCE;
            supportDatabase.setTransactionSuccessful();
        } finally {
            supportDatabase.endTransaction();
        }
    }
}
