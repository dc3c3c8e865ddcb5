/*
 * Converts per-account feature flags between the stored AccountFeatureFlag entity and the domain
 * FeatureFlag, and maps the stored AccountFeatureValue enum to and from Feature.PerAccount.
 * Reading goes from the entity through toPerAccountFeature into a FeatureFlag, and writing goes
 * through toAccountFeatureValue.
 */
package app.featuremap;

import app.addlight.state.FeatureFlag;
import preferences.AccountFeatureFlag;

import com.rensabex.data.db.value.AccountFeatureValue;
import com.rensabex.talsania.data.models.Feature;

import kotlin.NoWhenBranchMatchedException;

public abstract class AccountFeatureMapper {
    /**
     * Returns null when the stored feature is UNKNOWN, so callers must skip such rows; only
     * ONLINE_BACKUP yields a flag.
     */
    public static final FeatureFlag toDomainFlag(AccountFeatureFlag accountFeatureFlag) {
        Feature.PerAccount features = toPerAccountFeature(accountFeatureFlag.getFeature());
        if (features != null) {
            return new FeatureFlag(features, accountFeatureFlag.isEnabled());
        }
        return null;
    }

    public static final FeatureFlag asDomainFlag(AccountFeatureFlag accountFeatureFlag) {
        return toDomainFlag(accountFeatureFlag);
    }

    public static final AccountFeatureFlag toEntityFlag(FeatureFlag featureFlag, long accountId) {
        // The cast throws ClassCastException if the flag holds a feature that is not per-account;
        // the entity id is passed as 0L and the account id comes from the caller.
        return new AccountFeatureFlag(0L, toAccountFeatureValue((Feature.PerAccount) featureFlag.getFeature()), featureFlag.getEnabled(), accountId);
    }

    public static final AccountFeatureFlag asEntityFlag(FeatureFlag featureFlag, long accountId) {
        return toEntityFlag(featureFlag, accountId);
    }

    public static final Feature.PerAccount toPerAccountFeature(AccountFeatureValue accountFeatureValue) {
        Feature.PerAccount perAccount;
        switch (accountFeatureValue) {
            case ONLINE_BACKUP:
                perAccount = Feature.PerAccount.ONLINE_BACKUP;
                break;
            case UNKNOWN:
                perAccount = null;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return perAccount;
    }

    public static final AccountFeatureValue toAccountFeatureValue(Feature.PerAccount perAccount) {
        // There is no UNKNOWN case because it exists only on the stored side; any constant without
        // a branch reaches the default and throws.
        switch (perAccount) {
            case ONLINE_BACKUP:
                return AccountFeatureValue.ONLINE_BACKUP;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
