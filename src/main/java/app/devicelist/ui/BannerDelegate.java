/*
 * Renders informational banners in the delegate-based device list. isViewType claims
 * DeviceListItem.BannerItem entries, createViewHolder inflates a SimpleFrameBinding, and the
 * holder sets the banner's text and accessibility description from what its BannerType supplies.
 * Banners get no click handling, and diffing uses the default ListItemDelegate callback.
 */
package app.devicelist.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import com.rensabex.talsania.ui.models.BannerType;

import app.model2.DeviceListItem;

import app.binding.SimpleFrameBinding;

import app.extensions2.ViewExtensionsKt;

import lists.BindableViewHolder;
import lists.ListItemDelegate;

import kotlin.jvm.internal.Intrinsics;

public final class BannerDelegate implements ListItemDelegate {
    @Override
    public BindableViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Not attached to the parent here; the RecyclerView adds the view itself.
        SimpleFrameBinding binding = SimpleFrameBinding.inflate(ViewExtensionsKt.getLayoutInflater(viewGroup), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new BannerViewHolder(binding);
    }

    @Override
    public boolean isViewType(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "item");
        return obj instanceof DeviceListItem.BannerItem;
    }

    @Override
    public DiffUtil.ItemCallback getItemCallback() {
        return ListItemDelegate.DefaultDelegate.defaultCallback(this);
    }

    public final class BannerViewHolder extends BindableViewHolder {
        private final SimpleFrameBinding binding;

        public BannerViewHolder(SimpleFrameBinding simpleFrameBinding) {
            super(simpleFrameBinding.getRoot());
            Intrinsics.checkNotNullParameter(simpleFrameBinding, "binding");
            this.binding = simpleFrameBinding;
        }

        @Override
        public void bindItem(Object item) {
            // A non-DeviceListItem fails the cast; bind then requires the BannerItem subtype.
            bind((DeviceListItem) item);
        }

        public void bind(DeviceListItem deviceListItem) {
            Intrinsics.checkNotNullParameter(deviceListItem, "item");
            if (deviceListItem instanceof DeviceListItem.BannerItem) {
                BannerType banner = ((DeviceListItem.BannerItem) deviceListItem).getBanner();
                TextView textView = this.binding.text;
                textView.setText(banner.getTextRes());
                // The description is a string resource resolved through the TextView's context, so
                // it follows that context's configuration.
                textView.setContentDescription(textView.getContext().getString(banner.getContentDescriptionRes()));
                return;
            }
            // Any other DeviceListItem subtype means a delegate mismatch and ends in
            // IllegalArgumentException.
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }
}
