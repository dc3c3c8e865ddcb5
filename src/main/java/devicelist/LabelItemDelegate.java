/*
 * Adapts LabelItem list entries: isViewType accepts only LabelItem, createViewHolder inflates a
 * TextViewBinding whose root is itself the TextView, and bind writes the item's resolved ErrorText
 * into that root. A single LabelItemDiffCallback per delegate serves change detection. No click
 * handling is attached.
 */
package devicelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import lists.BindableViewHolder;
import lists.ListItemDelegate;

import listitems.LabelItem;

import com.rensabex.talsania.arch.ErrorText;

import app.binding.TextViewBinding;
import app.extensions2.TextResolverKt;

import kotlin.jvm.internal.Intrinsics;

public final class LabelItemDelegate implements ListItemDelegate {

    /**
     * One instance per delegate, returned unchanged by every getItemCallback call.
     */
    private final DiffUtil.ItemCallback diffCallback = new LabelItemDiffCallback();

    @Override
    public boolean isViewType(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "item");
        return obj instanceof LabelItem;
    }

    @Override
    public DiffUtil.ItemCallback getItemCallback() {
        return diffCallback;
    }

    @Override
    public LabelViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Not attached to the parent here; the RecyclerView attaches the returned holder's view
        // itself when it adds the row.
        TextViewBinding inflate = TextViewBinding.inflate(from, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new LabelViewHolder(inflate);
    }

    public static final class LabelViewHolder extends BindableViewHolder {

        private final TextViewBinding binding;

        public LabelViewHolder(TextViewBinding textViewBinding) {
            super(textViewBinding.getRoot());
            Intrinsics.checkNotNullParameter(textViewBinding, "binding");
            TextView root = textViewBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            this.binding = textViewBinding;
        }

        @Override
        public void bind(Object obj) {
            bind((LabelItem) obj);
        }

        public void bind(LabelItem labelItem) {
            Intrinsics.checkNotNullParameter(labelItem, "item");
            // The binding root is the TextView, so the text goes straight onto the item view
            // rather than onto a child.
            TextView root = this.binding.getRoot();
            ErrorText text = labelItem.getText();
            // Resolution uses the view's own context, so resources are looked up through that
            // view.
            Context context = this.binding.getRoot().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            root.setText(TextResolverKt.resolveText(text, context));
        }
    }

}
