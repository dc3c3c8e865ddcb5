/*
 * Room uses this pair to round-trip the sort option through a text column.
 */
package converter

import androidx.room.TypeConverter
import com.rensabex.data.db.value.GroupSortingOption

/**
 * Stores a [GroupSortingOption] as its name.
 */
class GroupSortingOptionConverter {
    @TypeConverter
    fun fromGroupSortingOption(value: GroupSortingOption): String = value.name

    /**
     * valueOf throws IllegalArgumentException for a stored name that matches no constant.
     */
    @TypeConverter
    fun toGroupSortingOption(value: String): GroupSortingOption = GroupSortingOption.valueOf(value)
}
