/*
 * Compares LabelItem entries for DiffUtil, treating equal items as the same entry and equal
 * getContent values as unchanged content.
 */
package devicelist;

import androidx.recyclerview.widget.DiffUtil;

import listitems.LabelItem;

import kotlin.jvm.internal.Intrinsics;

public final class LabelItemDiffCallback extends DiffUtil.ItemCallback {

    LabelItemDiffCallback() {}

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        return isSameItem((LabelItem) obj, (LabelItem) obj2);
    }

    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        return isSameContent((LabelItem) obj, (LabelItem) obj2);
    }

    public boolean isSameItem(LabelItem labelItem, LabelItem labelItem2) {
        Intrinsics.checkNotNullParameter(labelItem, "oldItem");
        Intrinsics.checkNotNullParameter(labelItem2, "newItem");
        return Intrinsics.areEqual(labelItem, labelItem2);
    }

    public boolean isSameContent(LabelItem labelItem, LabelItem labelItem2) {
        Intrinsics.checkNotNullParameter(labelItem, "oldItem");
        Intrinsics.checkNotNullParameter(labelItem2, "newItem");
        // Reached only for pairs isSameItem already matched; areEqual treats two null contents as
        // equal.
        return Intrinsics.areEqual(labelItem.getContent(), labelItem2.getContent());
    }

}
