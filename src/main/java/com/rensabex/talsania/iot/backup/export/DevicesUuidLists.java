/*
 * Holds three uuid collections: a list to add, a list to remove and a set to update. Equality and
 * hashing cover all three in constructor order, and component1 to component3 return them in that
 * same order.
 */
package com.rensabex.talsania.iot.backup.export;

import java.util.List;
import java.util.Objects;
import java.util.Set;

final class DevicesUuidLists {
    private final List addUuids;
    private final List removeUuids;
    private final Set updateUuids;

    /**
     * The given collections are stored by reference, so later changes the caller makes to them
     * show through the accessors.
     */
    public DevicesUuidLists(List addUuidList, List removeUuidList, Set updateUuidList) {
        addUuids = addUuidList;
        removeUuids = removeUuidList;
        updateUuids = updateUuidList;
    }

    public final List component1() {
        return addUuids;
    }

    public final List component2() {
        return removeUuids;
    }

    public final Set component3() {
        return updateUuids;
    }

    @Override
    public String toString() {
        return "DevicesUuidLists(addUuidList=" + addUuids + ", removeUuidList=" + removeUuids + ", updateUuidList=" + updateUuids + ")";
    }

    @Override
    public int hashCode() {
        // Folds the three hashes with multiplier 31: hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        // All three collections must be non-null here, although equals accepts nulls.
        return (addUuids.hashCode() * 31 + removeUuids.hashCode()) * 31 + updateUuids.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DevicesUuidLists)) {
            return false;
        }
        DevicesUuidLists lists = (DevicesUuidLists) other;
        return Objects.equals(addUuids, lists.addUuids)
                && Objects.equals(removeUuids, lists.removeUuids)
                && Objects.equals(updateUuids, lists.updateUuids);
    }
}
