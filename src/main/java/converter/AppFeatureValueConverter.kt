package converter

import androidx.room.TypeConverter
import com.rensabex.data.db.value.AppFeatureValue

/**
 * Stores an [AppFeatureValue] as its name; a name this version does not know reads as UNKNOWN.
 */
class AppFeatureValueConverter {
    @TypeConverter
    fun toDbValue(value: AppFeatureValue): String = value.name

    @TypeConverter
    fun fromDbValue(value: String): AppFeatureValue =
        AppFeatureValue.entries.firstOrNull { it.name == value } ?: AppFeatureValue.UNKNOWN
}
