package converter

import androidx.room.TypeConverter
import com.rensabex.data.db.value.AccountFeatureValue

/**
 * Stores an [AccountFeatureValue] as its name; a name this version does not know reads as UNKNOWN.
 */
class AccountFeatureValueConverter {
    @TypeConverter
    fun fromAccountFeatureValue(value: AccountFeatureValue): String = value.name

    @TypeConverter
    fun toAccountFeatureValue(value: String): AccountFeatureValue =
        AccountFeatureValue.entries.firstOrNull { it.name == value } ?: AccountFeatureValue.UNKNOWN
}
