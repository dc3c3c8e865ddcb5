package preferences

import com.rensabex.data.db.value.AppFeatureValue

/**
 * Row of the `app_feature_flag` table.
 */
data class AppFeatureEntity(
    val id: Long = 0,
    val feature: AppFeatureValue,
    val isEnabled: Boolean,
)
