/*
 * Declares a coroutine lookup of the stored flag entity for one feature value.
 */
package app.feature.db;

import com.rensabex.data.db.value.AppFeatureValue;
import preferences.AppFeatureEntity;

import kotlin.coroutines.Continuation;

public interface AppFeatureFlagDao {

    Object findByFeature(AppFeatureValue appFeature, Continuation<? super AppFeatureEntity> continuation);
}
