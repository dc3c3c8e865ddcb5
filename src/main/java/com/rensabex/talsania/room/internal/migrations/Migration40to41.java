package com.rensabex.talsania.room.internal.migrations;

import e3.b_2;

import h3.g_2;

import java.util.Map;

import yi.k_2;

/**
 * Reassigns a light's type from its 12NC alone, whatever type it had before. A light whose 12NC is
 * not in the map keeps its current type.
 */
public final class Migration40to41 extends b_2 {
    public static final Migration40to41 INSTANCE = new Migration40to41();
    private static final Map<String, String> lightTypeByCode;

    private static enum LightType {
        /**
         * These codes equal the new codes written by Migration39to40, so a light typed there can
         * be reclassified here.
         */
        SNS_210("0000"),
        SNS_410("0008"),
        SNH_210("0009"),
        LINEAR_WD("000B"),
        TRACK_WD("000C"),
        TW_WD("000D"),
        MINI_DRIVER("0004"),
        MC_ENGINE("0015");

        private static final ri.a_2 $ENTRIES = kotlin.enums.a_2.a(values());
        private final String lightType;

        private LightType(String lightType) {
            this.lightType = lightType;
        }

        public final String getLightType() {
            return this.lightType;
        }
    }

    static {
        LightType lightType = LightType.SNS_210;
        LightType lightType2 = LightType.SNH_210;
        LightType lightType3 = LightType.LINEAR_WD;
        LightType lightType4 = LightType.TRACK_WD;
        LightType lightType5 = LightType.MINI_DRIVER;
        // The two mini driver 12NCs are the same ones Migration39to40 already maps. Here a 12NC
        // fully decides the result, since each key gives one type.
        lightTypeByCode = kotlin.collections.f0_2.l(mi.e_2.a("929003416313", lightType.getLightType()), mi.e_2.a("929003416606", lightType.getLightType()), mi.e_2.a("929003416706", lightType.getLightType()), mi.e_2.a("929003416806", lightType.getLightType()), mi.e_2.a("929001496406", lightType.getLightType()), mi.e_2.a("929001756513", lightType.getLightType()), mi.e_2.a("929002137206", lightType.getLightType()), mi.e_2.a("929002138906", lightType.getLightType()), mi.e_2.a("929003412306", lightType.getLightType()), mi.e_2.a("929003412406", lightType.getLightType()), mi.e_2.a("929003412506", lightType.getLightType()), mi.e_2.a("929003417306", lightType.getLightType()), mi.e_2.a("929003417313", lightType.getLightType()), mi.e_2.a("929001693313", lightType.getLightType()), mi.e_2.a("929003416413", lightType2.getLightType()), mi.e_2.a("929003417006", lightType2.getLightType()), mi.e_2.a("929003417106", lightType2.getLightType()), mi.e_2.a("929002721813", lightType2.getLightType()), mi.e_2.a("929002832206", lightType2.getLightType()), mi.e_2.a("929002832306", lightType2.getLightType()), mi.e_2.a("929002832406", lightType2.getLightType()), mi.e_2.a("929002133006", lightType5.getLightType()), mi.e_2.a("929003463006", lightType5.getLightType()), mi.e_2.a("929001693906", lightType3.getLightType()), mi.e_2.a("929003969206", lightType3.getLightType()), mi.e_2.a("929001694006", lightType3.getLightType()), mi.e_2.a("929003969306", lightType3.getLightType()), mi.e_2.a("929002827080", LightType.TW_WD.getLightType()), mi.e_2.a("929002847406", lightType4.getLightType()), mi.e_2.a("929002851206", lightType4.getLightType()), mi.e_2.a("929002851306", lightType4.getLightType()), mi.e_2.a("929003417706", lightType4.getLightType()), mi.e_2.a("929003454906", LightType.MC_ENGINE.getLightType()), mi.e_2.a("929003455006", LightType.MC_ENGINE.getLightType()), mi.e_2.a("929001693613", LightType.SNS_410.getLightType()), mi.e_2.a("929002137006", LightType.SNS_410.getLightType()), mi.e_2.a("929003417406", LightType.SNS_410.getLightType()));
    }

    private Migration40to41() {
        super(40, 41);
    }

    private final String lookupLightType(String device12NC) {
        // Returns null for an unknown 12NC, and the caller then skips that light.
        return lightTypeByCode.get(device12NC);
    }

    @Override
    public void a(g_2 supportDatabase) {
        k_2.g(supportDatabase, "database");
        // H is reached only if every update succeeds. Y runs in finally either way.
        supportDatabase.k();
        try {
            for (DbLightData dbLightData : Migration40to41Kt.loadLights(supportDatabase)) {
                String str = INSTANCE.lookupLightType(dbLightData.getDevice12NC());
                if (str != null) {
                    Migration40to41Kt.updateLightType(supportDatabase, str, dbLightData.getId());
                }
            }
            mi.k_2 unit = mi.k_2.a;
            supportDatabase.H();
        } finally {
            supportDatabase.Y();
        }
    }
}
