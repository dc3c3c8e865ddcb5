/*
 * Renders group-details banner rows in a delegate-based list. isViewType claims an item only when
 * it is a Child whose value is a ZoneListItem.GroupDetailsBanner. createViewHolder inflates the
 * label layout, and the holder's bind fills it from that banner's BannerType. Diffing uses the
 * default callback from ListItemDelegate.DefaultDelegate.
 */
package app.groupdetails;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import com.rensabex.talsania.ui.lists.expandable.Child;
import com.rensabex.talsania.ui.models.BannerType;

import app.model2.ZoneListItem;

import app.binding.FrameLabelBinding;

import app.extensions2.ContextKt;
import app.extensions2.ViewExtensionsKt;

import lists.BindableViewHolder;
import lists.ListItemDelegate;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdapterDelegate implements ListItemDelegate {

    private final class BannerViewHolder extends BindableViewHolder {
        private final FrameLabelBinding binding;

        public BannerViewHolder(FrameLabelBinding frameLabelBinding) {
            super(frameLabelBinding.getRoot());
            Intrinsics.checkNotNullParameter(frameLabelBinding, "binding");
            Intrinsics.checkNotNullExpressionValue(frameLabelBinding.getRoot(), "getRoot(...)");
            this.binding = frameLabelBinding;
        }

        @Override
        public void bind(Object obj) {
            // The casts here rely on isViewType having accepted the item; any other item type
            // would throw ClassCastException.
            bindBanner((Child) obj);
        }

        public void bindBanner(Child child) {
            Intrinsics.checkNotNullParameter(child, "item");
            // Every visual property comes from the BannerType: the text and content description
            // from its resource ids, and the background and icon from its style.
            BannerType banner = ((ZoneListItem.GroupDetailsBanner) child.getValue()).getBanner();
            TextView textView = this.binding.labelText;
            textView.setText(banner.getTextRes());
            // The content description is resolved separately from the visible text, so screen
            // readers can get wording that differs from what is shown.
            textView.setContentDescription(textView.getContext().getString(banner.getContentDescriptionRes()));
            Context context = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            textView.setBackground(ContextKt.getDrawableCompat(context, banner.getStyle().getBackgroundRes()));
            Context context2 = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            // The icon goes only in the left slot, at its intrinsic size; the top, right and
            // bottom drawables are cleared to null.
            textView.setCompoundDrawablesWithIntrinsicBounds(ContextKt.getDrawableCompat(context2, banner.getStyle().getIconRes()), null, null, null);
        }
    }

    @Override
    public BindableViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because the list adds the row view itself; the parent is passed
        // only so layout params resolve.
        FrameLabelBinding binding = FrameLabelBinding.inflate(ViewExtensionsKt.getLayoutInflater(viewGroup), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new BannerViewHolder(binding);
    }

    @Override
    public boolean isViewType(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "item");
        Child child = obj instanceof Child ? (Child) obj : null;
        return (child != null ? child.getValue() : null) instanceof ZoneListItem.GroupDetailsBanner;
    }

    @Override
    public DiffUtil.ItemCallback getItemCallback() {
        return ListItemDelegate.DefaultDelegate.defaultCallback(this);
    }
}
