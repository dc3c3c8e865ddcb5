/*
 * Pairs a category type with its list of sync items and works out once, when constructed, whether
 * that list has anything in it. Equality, hashing and the string form use only the type and the
 * list, because the flag follows from the list.
 */
package app.model2;

import com.rensabex.talsania.ui.models.CloudSyncCategoryType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CloudSyncCategory {
    private final CloudSyncCategoryType type;
    private final List items;

    /**
     * Set from items.isEmpty() in the constructor, so isNotEmpty() answers without walking the
     * list again.
     */
    private final boolean notEmpty;

    public CloudSyncCategory(CloudSyncCategoryType type, List items) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(items, "items");
        this.type = type;
        this.items = items;
        this.notEmpty = !items.isEmpty();
    }

    public final CloudSyncCategoryType getType() {
        return type;
    }

    public final List<CloudSyncItem> getItems() {
        return items;
    }

    public final boolean isNotEmpty() {
        return notEmpty;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CloudSyncCategory)) {
            return false;
        }
        CloudSyncCategory that = (CloudSyncCategory) other;
        // The type is compared by reference and the items by list equality.
        if (this.type != that.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, that.items)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines type then items with factor 31: a type hash t and a list hash l give t*31 + l.
        int result = type.hashCode();
        int result2 = result * 31;
        return result2 + items.hashCode();
    }

    public String toString() {
        return "CloudSyncCategory(type=" + type + ", items=" + items + ")";
    }
}
