/*
 * Adapts ImageLabelItem list entries for a delegate-based RecyclerView list: isViewType claims
 * items of that type, createViewHolder inflates an ImageLabelBinding, and the holder writes the
 * item's resolved text into the label view. The delegate owns one DeviceItemDiffCallback, handed
 * out by getItemCallback for change detection. Only the label text is bound; nothing here sets an
 * image or a click listener.
 */
package devicelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;

import lists.BindableViewHolder;
import lists.ListItemDelegate;

import listitems.ImageLabelItem;

import com.rensabex.talsania.arch.ErrorText;

import app.binding.ImageLabelBinding;
import app.extensions2.TextResolverKt;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceItemDelegate implements ListItemDelegate {

    /**
     * Created once per delegate and returned on every getItemCallback call, so all diffs share
     * this one callback instance.
     */
    private final DiffUtil.ItemCallback diffCallback = new DeviceItemDiffCallback();

    @Override
    public boolean isViewType(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "item");
        return obj instanceof ImageLabelItem;
    }

    @Override
    public DiffUtil.ItemCallback getItemCallback() {
        return diffCallback;
    }

    @Override
    public DeviceViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // attachToParent is false because the RecyclerView adds item views itself; the parent is
        // still passed so the layout params are built for it.
        ImageLabelBinding inflate = ImageLabelBinding.inflate(from, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new DeviceViewHolder(inflate);
    }

    public static final class DeviceViewHolder extends BindableViewHolder {

        private final ImageLabelBinding binding;

        public DeviceViewHolder(ImageLabelBinding imageLabelBinding) {
            super(imageLabelBinding.getRoot());
            Intrinsics.checkNotNullParameter(imageLabelBinding, "binding");
            ConstraintLayout root = imageLabelBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            this.binding = imageLabelBinding;
        }

        @Override
        public void bind(Object obj) {
            // The cast throws ClassCastException for anything but an ImageLabelItem, the type
            // isViewType checks for.
            bind((ImageLabelItem) obj);
        }

        public void bind(ImageLabelItem imageLabelItem) {
            Intrinsics.checkNotNullParameter(imageLabelItem, "item");
            TextView textView = this.binding.label;
            ErrorText text = imageLabelItem.getText();
            Context context = this.binding.getRoot().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            textView.setText(TextResolverKt.resolveText(text, context));
        }
    }

}
