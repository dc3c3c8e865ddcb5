/*
 * Room migration from schema 39 to 40 that replaces each light's symbolic type name with a
 * four-character type code. migrate reads every light through loadLights, asks mapLightType for
 * the new value and writes it back with updateLightType, all within one transaction. Names that
 * mapLightType does not recognise yield null, and those rows are left as they are. The wireless
 * driver is the one name whose code depends on more than the name: it is resolved from the light's
 * 12NC through lightTypeByCode.
 */
package com.rensabex.talsania.room.internal.migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Map;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class Migration39to40 extends Migration {
    public static final Migration39to40 INSTANCE = new Migration39to40();
    /**
     * Lists the 12NC values that lookupDeviceType maps to MINI_DRIVER's code instead of the
     * wireless driver default; it is filled once in the static initializer below.
     */
    private static final Map<String, String> lightTypeByCode;

    /**
     * Pairs each old type name with its replacement code, old name first in the constructor. The
     * constant name need not equal the old name, as WIRELESS_DRIVER shows with old name "WD".
     */
    private static enum LightTypeMask {
        SNS_210("SNS_210", "0000"),
        SNS_410("SNS_410", "0008"),
        SNH_210("SNH_210", "0009"),
        LINEAR_WD("LINEAR_WD", "000B"),
        TRACK_WD("TRACK_WD", "000C"),
        TW_WD("TW_WD", "000D"),
        T_LED("T_LED", "0001"),
        WIRELESS_DRIVER("WD", "0005"),
        MINI_DRIVER("MINI_DRIVER", "0004"),
        MC_ENGINE("MC_ENGINE", "0015"),
        GU_10("GU_10", "0006"),
        PAR_30("PAR_30", "0007");

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final String newLightType;
        private final String oldLightType;

        private LightTypeMask(String oldLightType, String newLightType) {
            this.oldLightType = oldLightType;
            this.newLightType = newLightType;
        }

        public final String getNewLightType() {
            return this.newLightType;
        }

        public final String getOldLightType() {
            return this.oldLightType;
        }
    }

    static {
        Pair[] pairArr = new Pair[2];
        LightTypeMask lightTypeMask = LightTypeMask.MINI_DRIVER;
        // Both entries take MINI_DRIVER's new code, "0004", so these two wireless drivers are
        // stored with the mini driver code.
        pairArr[0] = TuplesKt.to("929002133006", lightTypeMask.getNewLightType());
        pairArr[1] = TuplesKt.to("929003463006", lightTypeMask.getNewLightType());
        lightTypeByCode = MapsKt.mapOf(pairArr);
    }

    private Migration39to40() {
        super(39, 40);
    }

    // Wireless drivers default to the generic type unless their 12NC is known.
    private final String lookupDeviceType(String device12NC) {
        String str2 = lightTypeByCode.get(device12NC);
        if (str2 == null) {
            // For example, "929002133006" returns "0004", while any other 12NC returns "0005".
            str2 = LightTypeMask.WIRELESS_DRIVER.getNewLightType();
        }
        return str2;
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportDatabase) {
        Intrinsics.checkNotNullParameter(supportDatabase, "database");
        supportDatabase.beginTransaction();
        try {
            // Each row is updated as soon as it is mapped. Because the whole loop is inside the
            // transaction, an exception from any update rolls back every earlier one.
            for (DbLight dbLight : Migration39to40Kt.loadLights(supportDatabase)) {
                String str = INSTANCE.mapLightType(dbLight);
                // null means the stored name is unknown; skipping keeps the row's type unchanged
                // rather than overwriting it with null.
                if (str != null) {
                    Migration39to40Kt.updateLightType(supportDatabase, str, dbLight.getId());
                }
            }
            Unit unit = Unit.INSTANCE;
            supportDatabase.setTransactionSuccessful();
        } finally {
            supportDatabase.endTransaction();
        }
    }

    /**
     * Compares the stored name against each constant's old name in declaration order and returns
     * the first match's new code, or null when none matches. A row that already holds a code such
     * as "0000" matches no old name, so it is left alone.
     */
    private final String mapLightType(DbLight dbLight) {
        String newLightType;
        String lightType = dbLight.getLightType();
        LightTypeMask lightTypeMask = LightTypeMask.SNS_210;
        if (Intrinsics.areEqual(lightType, lightTypeMask.getOldLightType())) {
            newLightType = lightTypeMask.getNewLightType();
        } else {
            LightTypeMask lightTypeMask2 = LightTypeMask.SNS_410;
            if (Intrinsics.areEqual(lightType, lightTypeMask2.getOldLightType())) {
                newLightType = lightTypeMask2.getNewLightType();
            } else {
                LightTypeMask lightTypeMask3 = LightTypeMask.SNH_210;
                if (Intrinsics.areEqual(lightType, lightTypeMask3.getOldLightType())) {
                    newLightType = lightTypeMask3.getNewLightType();
                } else {
                    LightTypeMask lightTypeMask4 = LightTypeMask.LINEAR_WD;
                    if (Intrinsics.areEqual(lightType, lightTypeMask4.getOldLightType())) {
                        newLightType = lightTypeMask4.getNewLightType();
                    } else {
                        LightTypeMask lightTypeMask5 = LightTypeMask.TRACK_WD;
                        if (Intrinsics.areEqual(lightType, lightTypeMask5.getOldLightType())) {
                            newLightType = lightTypeMask5.getNewLightType();
                        } else {
                            LightTypeMask lightTypeMask6 = LightTypeMask.TW_WD;
                            if (Intrinsics.areEqual(lightType, lightTypeMask6.getOldLightType())) {
                                newLightType = lightTypeMask6.getNewLightType();
                            } else {
                                LightTypeMask lightTypeMask7 = LightTypeMask.T_LED;
                                if (Intrinsics.areEqual(lightType, lightTypeMask7.getOldLightType())) {
                                    newLightType = lightTypeMask7.getNewLightType();
                                } else if (Intrinsics.areEqual(lightType, LightTypeMask.WIRELESS_DRIVER.getOldLightType())) {
                                    newLightType = lookupDeviceType(dbLight.getDevice12NC());
                                } else {
                                    LightTypeMask lightTypeMask8 = LightTypeMask.MINI_DRIVER;
                                    if (Intrinsics.areEqual(lightType, lightTypeMask8.getOldLightType())) {
                                        newLightType = lightTypeMask8.getNewLightType();
                                    } else {
                                        LightTypeMask lightTypeMask9 = LightTypeMask.MC_ENGINE;
                                        if (Intrinsics.areEqual(lightType, lightTypeMask9.getOldLightType())) {
                                            newLightType = lightTypeMask9.getNewLightType();
                                        } else {
                                            LightTypeMask lightTypeMask10 = LightTypeMask.GU_10;
                                            if (Intrinsics.areEqual(lightType, lightTypeMask10.getOldLightType())) {
                                                newLightType = lightTypeMask10.getNewLightType();
                                            } else {
                                                LightTypeMask lightTypeMask11 = LightTypeMask.PAR_30;
                                                // Last candidate: anything other than "PAR_30" here
                                                // falls through to null.
                                                newLightType = Intrinsics.areEqual(lightType, lightTypeMask11.getOldLightType()) ? lightTypeMask11.getNewLightType() : null;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return newLightType;
    }
}
