/*
 * Room calls these two converters to write the sensitivity as its enum name and read it back.
 */
package converters

import androidx.room.TypeConverter
import com.rensabex.data.db.value.TorchlightSensitivityValue

/**
 * Stores a [TorchlightSensitivityValue] as its name in `state.torchlight_sensitivity`.
 */
class TorchlightSensitivityConverter {
    @TypeConverter
    fun fromTorchlightSensitivity(value: TorchlightSensitivityValue): String = value.name

    /**
     * valueOf is case-sensitive and throws IllegalArgumentException when the stored text names no
     * constant.
     */
    @TypeConverter
    fun toTorchlightSensitivity(value: String): TorchlightSensitivityValue = TorchlightSensitivityValue.valueOf(value)
}
