/*
 * Tells DiffUtil how to compare ImageLabelItem entries: identity is full equals of the items,
 * content is equals of their getContent values.
 */
package devicelist;

import androidx.recyclerview.widget.DiffUtil;

import listitems.ImageLabelItem;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceItemDiffCallback extends DiffUtil.ItemCallback {

    DeviceItemDiffCallback() {}

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        return isSameItem((ImageLabelItem) obj, (ImageLabelItem) obj2);
    }

    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        return isSameContent((ImageLabelItem) obj, (ImageLabelItem) obj2);
    }

    public boolean isSameItem(ImageLabelItem imageLabelItem, ImageLabelItem imageLabelItem2) {
        Intrinsics.checkNotNullParameter(imageLabelItem, "oldItem");
        Intrinsics.checkNotNullParameter(imageLabelItem2, "newItem");
        // Intrinsics.areEqual is a null-tolerant equals; with both arguments already checked
        // non-null, this is imageLabelItem.equals(imageLabelItem2).
        return Intrinsics.areEqual(imageLabelItem, imageLabelItem2);
    }

    public boolean isSameContent(ImageLabelItem imageLabelItem, ImageLabelItem imageLabelItem2) {
        Intrinsics.checkNotNullParameter(imageLabelItem, "oldItem");
        Intrinsics.checkNotNullParameter(imageLabelItem2, "newItem");
        // DiffUtil asks for content equality only on pairs already reported as the same item;
        // getContent values may be null, and two nulls compare equal.
        return Intrinsics.areEqual(imageLabelItem.getContent(), imageLabelItem2.getContent());
    }

}
