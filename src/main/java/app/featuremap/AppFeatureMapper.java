/*
 * Turns stored per-app feature rows into domain FeatureFlag objects, and maps AppFeatureValue to
 * and from Feature.PerApp constant by constant under matching names. UNKNOWN exists only on the
 * stored side and maps to null, so it never reaches a domain flag.
 */
package app.featuremap;

import app.addlight.state.FeatureFlag;
import preferences.AppFeatureEntity;

import com.rensabex.data.db.value.AppFeatureValue;
import com.rensabex.talsania.data.models.Feature;

import kotlin.NoWhenBranchMatchedException;

public abstract class AppFeatureMapper {
    /**
     * A row whose feature is UNKNOWN produces null rather than a flag, so a list mapped through
     * here can contain nulls that need filtering.
     */
    public static final FeatureFlag toDomainFlag(AppFeatureEntity appFeatureEntity) {
        Feature.PerApp features = toPerAppFeature(appFeatureEntity.getFeature());
        if (features != null) {
            return new FeatureFlag(features, appFeatureEntity.isEnabled());
        }
        return null;
    }

    public static final FeatureFlag asDomainFlag(AppFeatureEntity appFeatureEntity) {
        return toDomainFlag(appFeatureEntity);
    }

    public static final Feature.PerApp toPerAppFeature(AppFeatureValue appFeatureValue) {
        Feature.PerApp perApp;
        // A null argument throws NullPointerException at the switch before any case is tested; a
        // value with no case hits the default and throws NoWhenBranchMatchedException.
        switch (appFeatureValue) {
            case SDK_USE_NEW_APP_ID:
                perApp = Feature.PerApp.SDK_USE_NEW_APP_ID;
                break;
            case SDK_HYBRID_COMMISSIONING:
                perApp = Feature.PerApp.SDK_HYBRID_COMMISSIONING;
                break;
            case SDK_HYBRID_SECURITY_FOR_LE_LIGHTS:
                perApp = Feature.PerApp.SDK_HYBRID_SECURITY_FOR_LE_LIGHTS;
                break;
            case QR_CODE_ENCRYPTION:
                perApp = Feature.PerApp.QR_CODE_ENCRYPTION;
                break;
            case CUSTOMER_SUPPORT:
                perApp = Feature.PerApp.CUSTOMER_SUPPORT;
                break;
            case SDK_CENTRAL_ZCL_SCHEMA:
                perApp = Feature.PerApp.SDK_CENTRAL_ZCL_SCHEMA;
                break;
            case UNKNOWN:
                perApp = null;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return perApp;
    }

    /**
     * This is the inverse of toPerAppFeature for the six named constants, so a new Feature.PerApp
     * constant needs a case in both switches or it throws here.
     */
    public static final AppFeatureValue toAppFeatureValue(Feature.PerApp perApp) {
        switch (perApp) {
            case SDK_USE_NEW_APP_ID:
                return AppFeatureValue.SDK_USE_NEW_APP_ID;
            case SDK_HYBRID_COMMISSIONING:
                return AppFeatureValue.SDK_HYBRID_COMMISSIONING;
            case SDK_HYBRID_SECURITY_FOR_LE_LIGHTS:
                return AppFeatureValue.SDK_HYBRID_SECURITY_FOR_LE_LIGHTS;
            case QR_CODE_ENCRYPTION:
                return AppFeatureValue.QR_CODE_ENCRYPTION;
            case CUSTOMER_SUPPORT:
                return AppFeatureValue.CUSTOMER_SUPPORT;
            case SDK_CENTRAL_ZCL_SCHEMA:
                return AppFeatureValue.SDK_CENTRAL_ZCL_SCHEMA;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
