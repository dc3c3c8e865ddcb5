/*
 * Converts the stored GroupSorting row, which carries its own id and account id, to and from the
 * domain GroupSortingOption. Both enums share the simple name GroupSortingOption, so the stored
 * one is written fully qualified here and the bare name means the domain enum.
 */
package app.featuremap;

import preferences.GroupSorting;

import com.rensabex.talsania.data.models.GroupSortingOption;

import kotlin.NoWhenBranchMatchedException;

public abstract class GroupSortingMapper {
    /**
     * Only the sorting option is read, and the row's id and account id are discarded; each of the
     * four orders maps to the domain constant of the same name.
     */
    public static final GroupSortingOption toModelGroupSorting(GroupSorting groupSortingDbEntity) {
        com.rensabex.data.db.value.GroupSortingOption groupSortingOption = groupSortingDbEntity.getGroupSortingOption();

        switch (groupSortingOption) {
            case ALPHABETICALLY_ASCENDING:
                return GroupSortingOption.ALPHABETICALLY_ASCENDING;
            case ALPHABETICALLY_DESCENDING:
                return GroupSortingOption.ALPHABETICALLY_DESCENDING;
            case CHRONOLOGICALLY_NEWEST_FIRST:
                return GroupSortingOption.CHRONOLOGICALLY_NEWEST_FIRST;
            case CHRONOLOGICALLY_OLDEST_FIRST:
                return GroupSortingOption.CHRONOLOGICALLY_OLDEST_FIRST;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final com.rensabex.talsania.data.models.GroupSortingOption asModelGroupSorting(GroupSorting groupSorting) {
        return toModelGroupSorting(groupSorting);
    }

    /**
     * Builds a full row from an id and account id supplied by the caller, unlike the feature and
     * state mappers, which pass 0L for the id.
     */
    public static final GroupSorting toEntityGroupSorting(long id, long accountId, GroupSortingOption groupSorting) {
        com.rensabex.data.db.value.GroupSortingOption value;

        switch (groupSorting) {
            case ALPHABETICALLY_ASCENDING:
                value = com.rensabex.data.db.value.GroupSortingOption.ALPHABETICALLY_ASCENDING;
                break;
            case ALPHABETICALLY_DESCENDING:
                value = com.rensabex.data.db.value.GroupSortingOption.ALPHABETICALLY_DESCENDING;
                break;
            case CHRONOLOGICALLY_NEWEST_FIRST:
                value = com.rensabex.data.db.value.GroupSortingOption.CHRONOLOGICALLY_NEWEST_FIRST;
                break;
            case CHRONOLOGICALLY_OLDEST_FIRST:
                value = com.rensabex.data.db.value.GroupSortingOption.CHRONOLOGICALLY_OLDEST_FIRST;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return new GroupSorting(id, accountId, value);
    }

    /**
     * Takes the option first and the ids after, then reorders them for toEntityGroupSorting; the
     * two long parameters compile in either order, so they are easy to swap by mistake.
     */
    public static final GroupSorting asEntityGroupSorting(GroupSortingOption groupSorting, long id, long accountId) {
        return toEntityGroupSorting(id, accountId, groupSorting);
    }
}
