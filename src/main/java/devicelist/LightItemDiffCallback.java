/*
 * Compares Light2 entries for DiffUtil by handing both checks to the device helpers in
 * FunctionsKt, so lights follow whatever identity and content rules those helpers define.
 */
package devicelist;

import androidx.recyclerview.widget.DiffUtil;

import com.rensabex.talsania.ui.common.FunctionsKt;

import app.model2.Light2;

import kotlin.jvm.internal.Intrinsics;

public final class LightItemDiffCallback extends DiffUtil.ItemCallback {

    LightItemDiffCallback() {}

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        return isSameItem((Light2) obj, (Light2) obj2);
    }

    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        return isSameContent((Light2) obj, (Light2) obj2);
    }

    public boolean isSameItem(Light2 light2, Light2 light22) {
        Intrinsics.checkNotNullParameter(light2, "oldItem");
        Intrinsics.checkNotNullParameter(light22, "newItem");
        // The identity decision is entirely FunctionsKt.areDevicesTheSame; this method only
        // enforces non-null arguments.
        return FunctionsKt.areDevicesTheSame(light2, light22);
    }

    public boolean isSameContent(Light2 light2, Light2 light22) {
        Intrinsics.checkNotNullParameter(light2, "oldItem");
        Intrinsics.checkNotNullParameter(light22, "newItem");
        // Called by DiffUtil only for pairs isSameItem matched.
        return FunctionsKt.areDeviceContentsTheSame(light2, light22);
    }

}
